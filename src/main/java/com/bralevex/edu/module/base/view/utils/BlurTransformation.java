package com.bralevex.edu.module.base.view.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {

    private Context mContext;

    public BlurTransformation(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The input is copied into a mutable ARGB_8888 bitmap, since the blur script works on four
        // 8-bit channels and writes back into this copy.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        // A RenderScript context is made for each transform and destroyed with the rest below.
        RenderScript rs = RenderScript.create(mContext);
        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                rs,
                blurredBitmap
        );
        // The output allocation has the input's type so the blurred pixels fit the same bitmap
        // when copied back.
        Allocation output = Allocation.createTyped(rs, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);


        // Set the blur radius
        script.setRadius(20f);
        // Start the ScriptIntrinsicBlur
        script.forEach(output);
        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();
        return blurredBitmap;
    }

    @Override
    public String getId() {
        // Glide uses this id as a cache key; changing the radius without changing the id would
        // serve stale cached results.
        return "blurTransformation";
    }
}
