// Stand-in for the tracker SDK's per-module configuration (nothing is configured per module here).
package com.vivo.vcode.interf.config;

public interface IModuleConfig {
}
