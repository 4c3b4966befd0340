package webview;

/**
 * What a bridge call hands back with a failure report. No call fills it yet, so callbacks get null.
 */
public class BridgeResult
{
}
