/*
 * Records microphone audio to an MP3 file. start opens an AudioRecord for 16 kHz mono 16-bit PCM
 * and creates a LAME encoder. A background thread then reads PCM chunks, encodes them and appends
 * the MP3 bytes to the file. The volatile flag mIsRecording is the only signal shared between the
 * threads: stop clears it and joins the thread, which then flushes the encoder and releases the
 * recorder and the file. Calls go start then stop, and a second start while recording returns at
 * once.
 */
package com.unicom.tianmaxing.cordovaplugin.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：录音为MP3：从麦克风读取16kHz单声道PCM，边录边编码写入给定的文件；stop()在文件写完后返回
 */
public class MP3Recorder {

    private static final String TAG = "MP3Recorder";
    private static final int SAMPLE_RATE = 16000;
    /**
     * Passed to the encoder as its bit rate.
     */
    private static final int BIT_RATE = 32;

    private final File mFile;
    private AudioRecord mAudioRecord;
    private Thread mThread;
    /**
     * Written by the caller's thread and read by the recording loop; volatile makes the stop
     * visible to the loop.
     */
    private volatile boolean mIsRecording = false;

    public MP3Recorder(File file) {
        mFile = file;
    }

    /**
     * 开始录音；麦克风不可用或文件无法写入时抛出IOException
     */
    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        // The smallest buffer the device accepts for this format. It also caps the PCM chunk size
        // used by the loop.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // An AudioRecord that failed to initialize is released before the exception is thrown, so
        // it does not keep holding the device.
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            mAudioRecord.release();
            throw new IOException("microphone not available");
        }
        // Opening the file throws FileNotFoundException, which is an IOException, when the file
        // can't be written.
        final FileOutputStream out = new FileOutputStream(mFile);
        final LameEncoder encoder = new LameEncoder(
                new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false),
                BIT_RATE, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        mAudioRecord.startRecording();
        mIsRecording = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The PCM chunk is the smaller of the recorder minimum and the encoder's input
                // size, so one read never exceeds what one encodeBuffer call accepts.
                byte[] pcm = new byte[Math.min(bufferSize, encoder.getPCMBufferSize())];
                byte[] mp3 = new byte[encoder.getMP3BufferSize()];
                try {
                    while (mIsRecording) {
                        int read = mAudioRecord.read(pcm, 0, pcm.length);
                        if (read > 0) {
                            // encodeBuffer returns the number of MP3 bytes it produced. Only that
                            // many are written, and the count may be zero.
                            out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, read, mp3));
                        }
                    }
                    // After the loop ends, encodeFinish flushes the encoder's remaining frames
                    // into the file.
                    out.write(mp3, 0, encoder.encodeFinish(mp3));
                } catch (IOException e) {
                    Log.e(TAG, "write " + mFile, e);
                } finally {
                    encoder.close();
                    mAudioRecord.stop();
                    mAudioRecord.release();
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.e(TAG, "close " + mFile, e);
                    }
                }
            }
        }, TAG);
        mThread.start();
    }

    /**
     * Clears the flag, then waits for the thread so that the file is complete on return. If
     * interrupted, it restores the interrupt flag and returns without waiting further. Before any
     * start, it only clears the flag.
     */
    public void stop() {
        mIsRecording = false;
        if (mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }
}
