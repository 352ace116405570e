/*
 * A centered label on a green fill, unlike the AMap MapView, which draws a map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the map SDK's renderer (stubs/): a plain placeholder where the map would be. */
public class MapView extends TextView {
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("地图");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xCF, 0xE8, 0xCF));
    }
}
