package app.model;

public class DownloadInfo {

    public String path;
    public String url;
    /**
     * New instances start with state 1; progress and length start at zero.
     */
    public int state=1;
    public int progress;
    public long length;
    public String fileName;
}
