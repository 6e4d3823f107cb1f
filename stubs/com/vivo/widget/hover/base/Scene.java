/*
 * Stand-in for the phone system's hover-effect SDK: the kind of highlight a hover target gets.
 */
package com.vivo.widget.hover.base;

public abstract class Scene {
}
