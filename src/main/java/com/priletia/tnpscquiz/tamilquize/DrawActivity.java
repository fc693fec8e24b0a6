/*
 * Shows a title-less drawing screen holding a CanvasView, a close icon and a clear control. The
 * close icon and Back both end the activity, and clear delegates to the canvas's own clear method.
 * getCanvas returns the view looked up in onCreate, and null before that.
 */
package com.priletia.tnpscquiz.tamilquize;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priletia.tnpscquiz.R;
import com.priletia.tnpscquiz.custom.CanvasView;

public class DrawActivity extends Activity {
    private CanvasView canvas = null;
    ImageView iv_close;
    LinearLayout lin_clear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_draw);
        canvas = (CanvasView) findViewById(R.id.canvas);

        iv_close = (ImageView)findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        lin_clear = (LinearLayout)findViewById(R.id.lin_clear);
        lin_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canvas.clear();
            }
        });
    }

    /**
     * Returns the same CanvasView instance that the clear control acts on.
     */
    public CanvasView getCanvas() {
        return canvas;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
