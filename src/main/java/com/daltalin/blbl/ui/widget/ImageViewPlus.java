/*
 * Draws an image view's bitmap clipped to a circle or rounded rectangle with an optional stroke
 * border, or falls back to normal ImageView drawing. The constructor reads shape, border colour,
 * border width and corner radius from XML attributes. onDraw then turns the current drawable into
 * a bitmap, reuses or rebuilds a BitmapShader for it, scales that shader to the area inside the
 * border, and paints the border and then the shaded shape. The shader and the bitmap it wraps are
 * cached in fields between draws and replaced only when a different bitmap appears.
 */
package com.daltalin.blbl.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.daltalin.blbl.R;

import androidx.appcompat.widget.AppCompatImageView;

/***
 * 自定义圆角图片
 */
public class ImageViewPlus extends AppCompatImageView {

    public Paint imagePaint;
    public Paint borderPaint;
    public Bitmap bitmap;
    public RectF borderRect;
    public RectF imageRect;
    public Matrix shaderMatrix;
    public BitmapShader shader;
    public int borderWidth;
    public int borderColor;
    public int shapeMode;//0为普通绘制，1为圆形，2为圆角矩形
    public int cornerRadius;//圆角矩形弧度

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderRect = new RectF();
        imageRect = new RectF();
        shaderMatrix = new Matrix();

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ImageViewPlus);
        // Attributes are read by position in the ImageViewPlus styleable array, so indexes 0 to 3
        // follow the order of the attributes declared for it; reordering them there changes which
        // value lands in which field.
        shapeMode = typedArray.getInt(3, 0);
        borderColor = typedArray.getColor(0, Color.TRANSPARENT);
        borderWidth = typedArray.getDimensionPixelSize(1, dpToPx(0));
        cornerRadius = typedArray.getDimensionPixelSize(2, dpToPx(0));
        typedArray.recycle();
    }

    /**
     * dp to px
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 2 dp at density 3.0 gives
        // (int) 6.5 = 6, and 0 dp stays 0.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //根据不同类型获取bitmap对象
        Drawable drawable = getDrawable();
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // A ColorDrawable has no bitmap, so a bitmap the size of the drawable's bounds is
            // filled with its colour to feed the shader.
            Rect bounds = drawable.getBounds();
            int width = bounds.right - bounds.left;
            int height = bounds.bottom - bounds.top;
            int color = ((ColorDrawable) drawable).getColor();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(bitmap);
            canvas1.drawARGB(Color.alpha(color),Color.red(color),Color.green(color),Color.blue(color));
        }
        if (bitmap == null || shapeMode == 0) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int minSize = Math.min(width, height);
        //通过shapeMode调整画笔的位置坐标
        float initWidth = shapeMode == 1 ? minSize : width;
        float initHeight = shapeMode == 1 ? minSize : height;
        // Example for a 200x100 view with shapeMode 1 and a 4 px border: minSize is 100,
        // initBorder is 2 and borderDoubleSize is 8, so the bitmap is scaled to 92x92. The border
        // circle is centred at (50,50) with radius 48, and after translating by 4 the image circle
        // of radius 46 covers 4 to 96.
        float initBorder = borderWidth / 2f;
        float borderDoubleSize = borderWidth * 2;
        // The shader is rebuilt only for a new bitmap, but its scale is reset on every draw
        // because the view size can change between draws.
        if (shader == null || !bitmap.equals(this.bitmap)) {
            this.bitmap = bitmap;
            shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        if (shader != null) {
            shaderMatrix.setScale((initWidth - borderDoubleSize) / bitmap.getWidth(),
                    (initHeight - borderDoubleSize) / bitmap.getHeight());
            shader.setLocalMatrix(shaderMatrix);
        }

        imagePaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // In Android a stroke width of 0 draws a one-pixel hairline, so the colour is made
        // transparent when there is no border.
        borderPaint.setColor(borderWidth > 0 ? borderColor : Color.TRANSPARENT);
        if (shapeMode == 1) {
            float radius = minSize / 2f;
            canvas.drawCircle(radius, radius, radius - initBorder, borderPaint);
            canvas.translate(borderWidth, borderWidth);
            canvas.drawCircle(radius - borderWidth, radius - borderWidth, radius - borderWidth, imagePaint);
        } else if (shapeMode == 2) {
            borderRect.set(initBorder, initBorder, initWidth - initBorder, initHeight - initBorder);
            imageRect.set(0, 0, initWidth - borderDoubleSize, initHeight - borderDoubleSize);
            // Corner radii shrink with the border so the outer and inner curves line up, and they
            // are clamped at 0: radius 10 with a border of 4 gives 8 for the stroke and 6 for the
            // image.
            float cornerRadiusBorder = cornerRadius - initBorder > 0 ? cornerRadius - initBorder : 0;
            float cornerRadiusImage = cornerRadius - borderWidth > 0 ? cornerRadius - borderWidth : 0;
            canvas.drawRoundRect(borderRect, cornerRadiusBorder, cornerRadiusBorder, borderPaint);
            canvas.translate(borderWidth, borderWidth);
            canvas.drawRoundRect(imageRect, cornerRadiusImage, cornerRadiusImage, imagePaint);
        }

    }

    public void setmBorderWidth(int mBorderWidth) {
        if (this.borderWidth != mBorderWidth) {
            this.borderWidth = mBorderWidth;
        }
    }
}
