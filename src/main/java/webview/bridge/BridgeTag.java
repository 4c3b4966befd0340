/*
 * Empty interface with no members; any class can implement it without adding behaviour.
 */
package webview.bridge;

public interface BridgeTag
{
}
