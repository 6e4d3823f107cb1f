/*
 * Options made by a Builder: a bitmask of masking flags, a package name and a collector. The
 * Builder starts with a DefaultCollector and flag 0, so build() with no setters gives no masking
 * and the default collector. The mask getters test single bits with a bitwise AND.
 */
package com.vivo.httpdns;

import com.vivo.httpdns.monitor.DefaultCollector;

public class ConfigOptions {
    protected int flags;
    private final String packageName;
    private final BaseCollector collector;

    /**
     * True when any bit of flag is set in options; with flags 3, both MASK_NET_IP (1) and
     * MASK_NET_NAME (2) report true.
     */
    private boolean hasFlag(int options, int flag) {
        return ((options & flag) != 0);
    }

    public BaseCollector getCollector() {
        return collector;
    }

    public ConfigOptions(Builder builder) {
        this.flags = builder.flag;
        this.packageName = builder.packageName;
        this.collector = builder.collector;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isMaskNetIp() {
        return hasFlag(flags, Flag.MASK_NET_IP);
    }

    public boolean isMaskNetName() {
        return hasFlag(flags, Flag.MASK_NET_NAME);
    }




    @PublicApi
    public interface Flag {
        // default is 0 means no mask
        int MASK_NONE = 0;
        // mask net ip
        int MASK_NET_IP = 1 << 0;
        // mask net name
        int MASK_NET_NAME = 1 << 1;
        /**
         * All low 16 bits are set, which turns on both defined mask bits as well as every other
         * bit up to bit 15.
         */
        int MAK_ALL = 0XFFFF;
    }

    @PublicApi
    public static final class Builder {
        private int flag;
        private String packageName;
        private BaseCollector collector;

        public Builder() {
            // The collector gets its default here; a later setCollector call replaces it with
            // whatever is passed, null included.
            this.collector = new DefaultCollector();
        }

        public ConfigOptions build() {
            return new ConfigOptions(this);
        }

        /**
         * 设置采集器，默认使用内置的采集器实现
         */
        public Builder setCollector(BaseCollector collector) {
            this.collector = collector;
            return this;
        }

        /***
         * 设置包名
         */
        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /***
         * 设置脱敏标志，默认不脱敏
         */
        public Builder setSensitiveFlag(int flag) {
            // Replaces the whole mask rather than adding bits, so combine flags with | first, e.g.
            // MASK_NET_IP | MASK_NET_NAME = 3.
            this.flag = flag;
            return this;
        }
    }
}
