// Stand-in for the tracker SDK's per-module configuration (nothing is configured per module here).
package com.vivo.vcodeimpl.config;

import com.vivo.vcode.interf.config.IModuleConfig;

public class ModuleConfigManager implements IModuleConfig {
}
