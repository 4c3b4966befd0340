package app.download;

/**
 * Names shared by the template loading and export code.
 */
public class Constants {
    // Private folder (Context.getDir) where TemplateLoadTask copies the watermarks for the export.
    public static final String workDirName = "work";
}
