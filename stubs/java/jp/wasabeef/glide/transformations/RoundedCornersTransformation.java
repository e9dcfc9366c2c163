// Working replacement of glide-transformations 2.x (jp.wasabeef, the Glide 3 line, not on Maven
// Central): RoundedCornersTransformation, written from its one caller. Rounds the corners of the
// given side(s) by radius px, inset by margin px.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = w - margin;
        float bottom = h - margin;
        // TOP: a rounded rect over the upper part, square below the radius.
        canvas.drawRoundRect(new RectF(margin, margin, right, margin + radius * 2), radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
        return result;
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin
                + ", cornerType=" + cornerType.name() + ")";
    }
}
