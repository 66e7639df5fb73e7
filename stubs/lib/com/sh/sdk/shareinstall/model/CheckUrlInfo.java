// Stand-in for the ShareInstall SDK's CheckUrlInfo: the check URLs a config request returns.
package com.sh.sdk.shareinstall.model;

public class CheckUrlInfo {
    private String url1;
    private String url2;
    private int report;

    public CheckUrlInfo setUrl1(String url1) {
        this.url1 = url1;
        return this;
    }

    public CheckUrlInfo setUrl2(String url2) {
        this.url2 = url2;
        return this;
    }

    public CheckUrlInfo setReport(int report) {
        this.report = report;
        return this;
    }
}
