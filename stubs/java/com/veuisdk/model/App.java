// Stand-in for the video-editor SDK's App model (com.veuisdk.model.App): one promoted app,
// packageName its package name or link, logo its logo's url or local path.
package com.veuisdk.model;

public class App {
    public String packageName;
    public String logo;
}
