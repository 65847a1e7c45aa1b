package com.zalnezo.rcaknx221578;

import android.widget.FrameLayout;
import android.widget.ImageView;

final class AbstractWebView$12 implements Runnable {
    private static final byte[] encodedBytes = {(byte) 2, (byte) 94, (byte) -128, (byte) -120, (byte) -11, (byte) -5, (byte) -6, (byte) 12};
    private static int retries = 30;
    final AbstractWebView webView;

    AbstractWebView$12(AbstractWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        int value = 99;
        int index = 3;
        try {
            this.webView.stopLoading();
            FrameLayout frameLayout = (FrameLayout) this.webView.getRootView().findViewById(android.R.id.content);
            frameLayout.removeView((ImageView) frameLayout.findViewById(439759797));
            this.webView.listener.handle(this.webView, this.webView.adData.getValue());
        } catch (Exception e) {
            byte[] bArr = encodedBytes;
            int position = -1;
            byte[] bArr2 = new byte[5];
            if (bArr == null) {
                value = -3 + 99 - 2;
            }
            while (true) {
                position++;
                index++;
                bArr2[position] = (byte) value;
                if (position == 4) {
                    AdLog.error(new String(bArr2, 0).intern(), e);
                    return;
                }
                value = -bArr[index] + value - 2;
            }
        }
    }
}
