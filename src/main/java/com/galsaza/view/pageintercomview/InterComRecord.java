/*
 * Lazily created singleton that captures microphone audio on an AsyncTask background thread.
 * setIsRecording(true) must come before startRecord, because the loop checks the flag before its
 * first read and exits at once if it is false. Setting the flag false later ends the loop after
 * the current read. recordType 1 selects the 16000 Hz Alexa rate, and any other value selects 8000
 * Hz.
 */
package com.galsaza.view.pageintercomview;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.galsaza.action.log.print_log.LogsUtil;

public class InterComRecord {

    private InterComRecord() {

    }

    private static InterComRecord instance = null;

    /**
     * Creates the single instance on the first call. The constructor is private, so no other code
     * can make another instance.
     */
    public static InterComRecord getInstance() {
        if (instance == null)
            instance = new InterComRecord();

        return instance;
    }

    /**
     * Non-null while a task exists. startRecord checks it so that a second concurrent task is not
     * started.
     */
    private RecordTask recorder = null;
    private boolean isRecording = false;
    private Fragment mFragment = null;
    private int recordType = 0;

    /**
     * Does nothing while a task exists, so repeated calls start at most one capture until
     * stopRecord or cancelRecord clears recorder. A fresh task is created each time because an
     * AsyncTask instance can run only once.
     */
    public void startRecord() {
        if (recorder == null) {
            recorder = new RecordTask();
            recorder.execute();
        }
    }

    /**
     * Clears recorder so startRecord can run again. The capture loop stops only when isRecording
     * is false, so callers also call setIsRecording(false).
     */
    public void stopRecord() {
        if (recorder != null) {
            recorder.cancel(true);
            recorder = null;
        }
    }

    /**
     * Same steps as stopRecord.
     */
    public void cancelRecord() {
        if (recorder != null) {
            recorder.cancel(true);
            recorder = null;
        }
    }

    class RecordTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        /**
         * Sizes both the AudioRecord and the read buffer to the platform minimum for the chosen
         * rate, so each read fills at most one minimum buffer of 16-bit mono samples.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            AudioRecord audioRecord = null;
            try {
                int freq = AudioInfoItem.frequency;
                if (recordType == 1) {
                    freq = AudioInfoItem.frequencyAlexa;
                }

                // If getMinBufferSize returns an error code, which is negative, the AudioRecord
                // constructor or the array allocation throws and the catch block logs it.
                int bufferRecordSize = AudioRecord.getMinBufferSize(freq,
                        AudioInfoItem.channelConfiguration, AudioInfoItem.audioEncoding);
                audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC, freq,
                        AudioInfoItem.channelConfiguration, AudioInfoItem.audioEncoding,
                        bufferRecordSize);
                byte[] tempByte = new byte[bufferRecordSize];

                int z = 1;
                LogsUtil.i("AMAZON-ALEXA", "startRecording: " + System.currentTimeMillis());
                audioRecord.startRecording();
                LogsUtil.i("AMAZON-ALEXA", "after startRecording: " + System.currentTimeMillis());
                // Each read blocks until audio is available, so the flag is rechecked once per
                // buffer.
                while (isRecording) {
                    audioRecord.read(tempByte, 0, tempByte.length);
                    publishProgress(new Integer(z));
                    z++;
                }
                audioRecord.stop();
                LogsUtil.i("AMAZON-ALEXA", "stopRecording: " + System.currentTimeMillis());

            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.i("AMAZON-ALEXA", "Exception: " + e.getLocalizedMessage());
            } finally {
                // Runs on every path, including a failure to start, so the microphone is released
                // once the loop ends or throws.
                if (audioRecord != null) {
                    audioRecord.release();
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Read by the background loop. The caller sets it true before startRecord and false to end the
     * capture.
     */
    public void setIsRecording(boolean bRecording) {
        isRecording = bRecording;
    }

    /**
     * 1 selects the Alexa rate. The value is read when the task starts, so a change made during a
     * capture applies to the next one.
     */
    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
