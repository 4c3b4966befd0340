/*
 * Checks BridgeInvocation against a WebViewBridge that wraps a Page. A method that opens the
 * shared static condition completes quietly, an unknown name reports an invoke failure, and a
 * method that never opens the condition ends in a block failure. Outcomes arrive through the
 * static WebViewBridge.callback, which the test replaces to record them in order.
 */
package webview.bridge;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import webview.BridgeResult;

@RunWith(RobolectricTestRunner.class)
public class BridgeInvocationTest {

    /**
     * setTitle opens WebViewBridge.condition, the signal that ends the invocation's wait. ignore
     * never opens it.
     */
    public static class Page {
        public String title;

        public void setTitle(String title) {
            this.title = title;
            WebViewBridge.condition.open();
        }

        public void ignore() {
        }
    }

    @Test
    public void invokeWaitsForTheResultAndReportsFailures() throws InterruptedException {
        List<String> reports = new ArrayList<>();
        WebViewBridge.callback = new BridgeCallback() {
            public void onReady() {
            }

            public void onInvokeFailed(String err, BridgeResult result) {
                reports.add("invoke");
            }

            public void onBlockFailed() {
                reports.add("block");
            }
        };
        Page page = new Page();
        WebViewBridge bridge = new WebViewBridge(page);

        // Closed so that only setTitle's open can end this wait.
        WebViewBridge.condition.close();
        new BridgeInvocation(bridge, "setTitle", "page", new Object[]{"Hello"}, 1000).run();
        assertEquals("Hello", page.title);
        assertEquals(0, reports.size());

        // An unknown method name reports through onInvokeFailed and nothing else.
        new BridgeInvocation(bridge, "missing", "page", new Object[0], 1000).run();
        assertEquals(List.of("invoke"), reports);

        // The method runs but nothing opens the condition: the wait ends with the timeout. The
        // host's clock only moves when the test moves it.
        WebViewBridge.condition.close();
        // Runs on its own thread because the invocation blocks until the timeout.
        Thread caller = new Thread(new BridgeInvocation(bridge, "ignore", "page", null, 200));
        caller.start();
        // Each round moves the clock 100 ms, then joins for up to 50 ms, so with a 200 ms limit
        // the second round reaches it. The 100-round cap keeps a stuck thread from hanging the
        // test.
        for (int i = 0; i < 100 && caller.isAlive(); i++) {
            SystemClock.sleep(100);
            caller.join(50);
        }
        assertEquals(List.of("invoke", "block"), reports);
    }
}
