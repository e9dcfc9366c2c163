// Plain stand-in for the camera QR scanner of zxing-library (com.uuzuche.lib_zxing): there is no
// camera here. It hands back at once the text "scanned": the intent extra "scan_text", else the
// system property "maibu.scan". With a text it answers result_type 1 and result_string = the text;
// without one, result_type 2 (scan failed), as the real scanner does.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("scan_text");
        if (text == null) {
            text = System.getProperty("maibu.scan");
        }
        Intent data = new Intent();
        if (TextUtils.isEmpty(text)) {
            data.putExtra("result_type", 2);
        } else {
            data.putExtra("result_type", 1);
            data.putExtra("result_string", text);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
