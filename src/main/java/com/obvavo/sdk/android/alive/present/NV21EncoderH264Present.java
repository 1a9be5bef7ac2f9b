/*
 * Records camera frames to an MP4 file by feeding NV21 buffers through an H.264 MediaCodec encoder
 * into a MediaMuxer. startVideoRecorder configures and starts the encoder and, if no muxer exists
 * yet, picks the output file and creates one. encoderH264 is then called once per frame: it
 * rotates the frame, queues it and drains encoded output into the muxer. The muxer track, the
 * muxer itself and the inherited timer start only when the encoder reports its output format.
 * stopReleaseMediaRecorder tears everything down and hands the file path to the view; stopFlag
 * gates frames after stop.
 */
package com.obvavo.sdk.android.alive.present;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.alive.camera.CameraHelper;
import com.obvavo.sdk.android.alive.interfaces.MediaRecorderView;
import com.obvavo.sdk.android.base.tools.LogTool;

import app.device.info.DeviceUtils;
import app.alive.detect.sdk.base.license.AliveLicenseDetector;
import alive.detect.record.MediaRecordTimer;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class NV21EncoderH264Present extends MediaRecordTimer implements IRecorderPresent {

    /**
     * The frame dimensions. The constructor takes height before width, while the encoder format is
     * built as width by height.
     */
    public int height, width;
    public File outputFile;
    public MediaRecorderView recorderView3;
    public MediaCodec encoder;
    public MediaMuxer muxer;
    /**
     * videoTrackIndex is valid only after the output-format change adds the track; frameRate is
     * declared to the encoder but not enforced on input.
     */
    public int videoTrackIndex, frameRate = 30;
    /**
     * stopReleaseMediaRecorder sets this and startVideoRecorder clears it; while it is set,
     * encoderH264 returns before touching the encoder.
     */
    public AtomicBoolean stopFlag = new AtomicBoolean(false);
    /**
     * Kept here so it can be passed to the inherited start once the muxer begins.
     */
    public int actionIndex;


    public NV21EncoderH264Present(int height, int width, MediaRecorderView recorderView) {
        super(recorderView);
        this.height = height;
        this.width = width;
        this.recorderView3 = recorderView;
    }


    @Override
    public void startVideoRecorder(int actionIndex) {
        this.actionIndex = actionIndex;
        stopFlag.set(false);
        try {
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);

            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            // The bit rate is 5 bits per second per pixel; for example, 640x480 gives 1,536,000.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 5);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);

            // Models in the list get the format returned by getSupportColorFormat; every other
            // model is told to expect semi-planar YUV 4:2:0 input.
            if (inModelList(Build.MODEL)) {
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, getSupportColorFormat());
            } else {
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            }
            // An interval of 1 requests one sync frame per second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file and muxer are created only while muxer is null, so a repeated start with a live
        // muxer keeps writing to the same file.
        if (muxer == null) {
            try {
                // If the helper returns null or throws, generateOutputFile supplies a timestamped
                // file in the app's files directory.
                outputFile = CameraHelper.getOutputMediaFile(AliveDetectorApplication.getContext(), 2);
                if (outputFile == null) {
                    generateOutputFile();
                }
            } catch (Exception e) {
                try {
                    generateOutputFile();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            try {
                // mp4混合器，将hw264混合成mp4
                muxer = new MediaMuxer(outputFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        AliveLicenseDetector.isFirstFrameFlag.set(true);
    }

    /**
     * Scans codecs in list order for the first encoder whose supported types include AVC. It then
     * returns the first semi-planar or planar YUV 4:2:0 format, in that codec's own order. If
     * neither format appears, it returns the flexible YUV 4:2:0 format.
     */
    public static int getSupportColorFormat() {
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        for (int i = 0; i < numCodecs && codecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }
            boolean isEnco = false;
            for (String type : info.getSupportedTypes()) {
                if (type.equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    LogTool.d("TAG:", "found");
                    isEnco = true;
                    break;
                }
            }
            if (!isEnco) {
                continue;
            }
            codecInfo = info;
        }

        LogTool.e("TAG", "Found " + codecInfo.getName() + " supporting " + MediaFormat.MIMETYPE_VIDEO_AVC);

        // Find a color profile that the codec supports
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
        LogTool.e("TAG", new StringBuilder("length-").append(capabilities.colorFormats.length).append("==").append(Arrays.toString(capabilities.colorFormats)).toString());
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            LogTool.d("NV21EncoderH264Present<--->", new StringBuilder("TAG MediaCodecInfo COLOR FORMAT :").append(capabilities.colorFormats[i]).toString());
            if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                    || capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                return capabilities.colorFormats[i];
            }
        }
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;
    }

    /**
     * An exact, case-sensitive match against a one-entry list that is rebuilt on every call.
     */
    public static Boolean inModelList(String model) {
        List<String> modelList = new ArrayList<>();
        modelList.add("Pixel 3");
        return modelList.contains(model);
    }

    /**
     * The name is VID_ plus a yyyyMMdd_HHmmss timestamp plus .mp4, so two calls in the same second
     * produce the same name.
     */
    public final void generateOutputFile() {
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String timeStamp = mFormat.format(new Date()); // 获得时间
        String fileName = "VID_" + timeStamp + ".mp4";
        outputFile = new File(AliveDetectorApplication.getContext().getFilesDir(), fileName);
    }

    /**
     * Deletes the current output file if it exists. Errors are printed rather than thrown, and
     * outputFile still holds the deleted path afterwards.
     */
    @Override
    public void deleteFileOnSuccess() {
        try {
            if (null != outputFile && outputFile.exists()) {
                boolean deleteResult = outputFile.delete();
                LogTool.d("NV21EncoderH264Present<--->", "deleteFileOnSuccess() -> delete: "+deleteResult);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void encoderH264(int cameraId, byte[] nv21) {
        // Frames that arrive after stop are dropped before any encoder access.
        if (stopFlag.get()) {
            return;
        }
        try {
            // The rotation depends on cameraId; the rotated buffer is what gets queued, and its
            // length sets the input size.
            byte[] nv21UPRight = DeviceUtils.rotateNv21(cameraId, nv21, height, width);
            ByteBuffer[] inputBuffers = encoder.getInputBuffers();
            ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
            // A timeout of -1 waits with no limit, so the caller blocks until an input buffer is
            // free.
            int inputBufferId = encoder.dequeueInputBuffer(-1);
            if (inputBufferId >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferId];
                ((Buffer) inputBuffer).clear();
                inputBuffer.put(nv21UPRight);
                // The presentation time is in microseconds, taken from the monotonic clock.
                encoder.queueInputBuffer(inputBufferId, 0, nv21UPRight.length, System.nanoTime() / 1000, 0);
            }
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int outputBufferId = 0;
            // Drains every output buffer that is ready now, without waiting (timeout 0). The first
            // negative status ends the loop and is kept for the check below.
            while (true) {
                outputBufferId = encoder.dequeueOutputBuffer(bufferInfo, 0);
                if (outputBufferId >= 0) {
                    ByteBuffer outputBuffer = outputBuffers[outputBufferId];
                    byte[] bufferBytes = new byte[bufferInfo.size];
                    // Reading the bytes advances the buffer's position, so position and limit are
                    // reset to the reported offset and size before the muxer reads the same data.
                    outputBuffer.get(bufferBytes);
                    ((Buffer) outputBuffer).position(bufferInfo.offset);
                    ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(videoTrackIndex, outputBuffer, bufferInfo);
                    encoder.releaseOutputBuffer(outputBufferId, false);
                } else {
                    break;
                }
            }
            // A format change is noticed only when it is the status that ended the drain. It then
            // adds the track, starts the muxer and starts the inherited timer with actionIndex.
            if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat newFormat = encoder.getOutputFormat();
                videoTrackIndex = muxer.addTrack(newFormat);
                muxer.start();
                start(actionIndex);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only cancels the inherited timer; the encoder and muxer stay open.
     */
    @Override
    public void releaseMediaRecorder() {
        cancel();
    }

    @Override
    public void remove() {
        // Also drops the view, after which stopReleaseMediaRecorder can no longer report a file
        // path.
        cancel();
        recorderView3 = null;
    }

    @Override
    public void stopReleaseMediaRecorder() {
        stopFlag.set(true);
        try {
            encoder.stop();
            encoder.release();
            encoder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A muxer that never started throws a RuntimeException on stop; that is caught here,
            // and muxer is then left non-null.
            muxer.stop();
            muxer.release();
            muxer = null;
        } catch (RuntimeException e) {
            LogTool.d("NV21EncoderH264Present<--->", "RuntimeException: mediaMuxer stop() is called immediately!");
        }
        try {
            cancel();
            // The path is reported only if the file exists on disk.
            if (outputFile.exists()) {
                recorderView3.finishWithResult(outputFile.getAbsolutePath());
            }
        } catch (Throwable e) {
            LogTool.e("NV21EncoderH264Present<--->", e.getMessage());
        }
    }

}
