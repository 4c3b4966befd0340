package app.model;

public class DownloadInfo {

    public String path;
    public String title;
    /**
     * New instances start with state 1; viewType and length start at zero.
     */
    public int state=1;
    public int viewType;
    public long length;
    public String folderPath;
}
