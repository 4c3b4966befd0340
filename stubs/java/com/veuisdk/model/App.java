// Stand-in for the video-editor SDK's App model (com.veuisdk.model.App): one promoted app, b its
// package name or link, c its logo's url or local path.
package com.veuisdk.model;

public class App {
    public String b;
    public String c;
}
