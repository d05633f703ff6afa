package common;

import android.app.Application;

import app.ads.NoOpListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import mobileads.MobileAds;

/**
 * The app's start, before any screen: Fresco, decoding in Java (so it also runs off a device),
 * and the ads SDK.
 */
public class StickerApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
        .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
        .experiment().setNativeCodeDisabled(true)
        .build();
    Fresco.initialize(this, config, null, false);
    MobileAds.initialize(this, new NoOpListener());
  }
}
