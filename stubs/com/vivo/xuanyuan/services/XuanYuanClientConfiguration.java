// Stand-in for the object-storage client's connection settings.
package com.vivo.xuanyuan.services;

public class XuanYuanClientConfiguration {
    private boolean domainMode;
    private boolean openSessionTicket;
    private int socketTimeout;

    public static XuanYuanClientConfiguration getDefaultConfiguration() {
        return new XuanYuanClientConfiguration();
    }

    public void setDomainMode(boolean domainMode) {
        this.domainMode = domainMode;
    }

    public void setOpenSessionTicket(boolean openSessionTicket) {
        this.openSessionTicket = openSessionTicket;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    @Override
    public String toString() {
        return "domainMode=" + domainMode + ", sessionTicket=" + openSessionTicket + ", timeout=" + socketTimeout;
    }
}
