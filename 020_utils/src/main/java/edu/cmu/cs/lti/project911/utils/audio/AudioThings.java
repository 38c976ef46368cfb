/*
 * Records audio from a chosen input mixer line and plays recordings or wave files through a chosen
 * output line, using one AudioFormat built from audiothings.properties. The constructor loads the
 * properties, builds the format and lists the mixers. useInMixer and useOutMixer must then open
 * the lines before recording or playback touch them. While recording, a background thread copies
 * each buffer into lastRecording and, if playback is on, echoes it to the output line.
 */
package edu.cmu.cs.lti.project911.utils.audio;

import edu.cmu.cs.lti.project911.utils.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

public class AudioThings {
	/**
	 * These defaults stay when the properties cannot be read. A frame is then 2 channels of 16
	 * bits, which gives the 4 bytes per frame set below.
	 */
	AudioFormat.Encoding audio_encoding = AudioFormat.Encoding.PCM_SIGNED;
	float sampling_rate = 16000.0f;
	/** Number of bits in each record */
	int bits_per_sample = 16;
	/** Number of channels (1: mono, 2:stereo) */
	int channels = 2;
	/** Number of bytes in the frame */
	int bytes_per_frame = 4;
	/** Frame rate */
	float frame_rate = 16000.0f;
	/** Are records stored with Big Endian or not */
	boolean is_big_endian = false;

	/**
	 * Size of the buffer used for each read from the input line while
	 * recording.
	 */
	int buffer_size = 320;

	// A user of audio recorded frames. This interface supports log function
	AudioUser myUser = null;

	AudioFormat audioFormat; // Format (parameters) of audio to be recorded
								// or played back
	TargetDataLine targetDataLine = null; // target data line (input) from the
											// mixer. Can be used for recording
											// audio
	SourceDataLine sourceDataLine = null; // source data line (output) through
											// the mixer. Can be used for
											// playing recorded audio

	boolean doPlayback = false; // should captured audio be played back or not

	/**
	 * Volatile so that the recorder thread sees stopRecording clear it and leaves its loop.
	 */
	volatile boolean recording = false; // Are we recording right now ..
	Thread recorder = null; // Thread for recording the audio asynchronously

	/**
	 * startRecording replaces this Vector each time, so only the latest take is kept.
	 */
	Vector<Byte> lastRecording = null; // GLOBAL location of last recording which
									// should be used for playback

	Vector<Mixer.Info> outMixers, inMixers;

	/**
	 * The user must be non-null, since logging starts at once. The format takes whatever
	 * loadProperties left in the fields, so loading must come first. Both lines stay null until a
	 * mixer is chosen.
	 */
	public AudioThings(AudioUser u) {
		myUser = u;
		loadProperties("audiothings.properties");
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Properties Initialized</debuginfo>");
		audioFormat = new AudioFormat(audio_encoding, sampling_rate,
				bits_per_sample, channels, bytes_per_frame, frame_rate,
				is_big_endian);
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Audio Format Initialized</debuginfo>");
		gatherMixers();
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Mixers Gathered</debuginfo>");
	}

	/**
	 * Overwrites each field from its audiothings.* key in the named file. If the file cannot be
	 * opened or read, the error is logged and every default stays.
	 */
	private void loadProperties(String pf) {
		Properties ps = new Properties();
		try {
			FileInputStream in = new FileInputStream(pf);
			try {
				ps.load(in);
			} finally {
				in.close();
			}
			String e = ps.getProperty("audiothings.audio_encoding");
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>audio_encoding=" + e + "</debuginfo>");
			// Any name other than these four leaves the encoding unchanged.
			if (e.equals("PCM_SIGNED"))
				audio_encoding = AudioFormat.Encoding.PCM_SIGNED;
			else if (e.equals("PCM_UNSIGNED"))
				audio_encoding = AudioFormat.Encoding.PCM_UNSIGNED;
			else if (e.equals("ALAW"))
				audio_encoding = AudioFormat.Encoding.ALAW;
			else if (e.equals("ULAW"))
				audio_encoding = AudioFormat.Encoding.ULAW;

			sampling_rate = (float) Double.parseDouble(ps
					.getProperty("audiothings.sampling_rate"));
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>sampling_rate=" + sampling_rate
							+ "</debuginfo>");

			bits_per_sample = Integer.parseInt(ps
					.getProperty("audiothings.bits_per_sample"));
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>bits_per_sample=" + bits_per_sample
							+ "</debuginfo>");

			channels = Integer.parseInt(ps.getProperty("audiothings.channels"));
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>channels=" + channels + "</debuginfo>");

			bytes_per_frame = Integer.parseInt(ps
					.getProperty("audiothings.bytes_per_frame"));
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>bytes_per_frame=" + bytes_per_frame
							+ "</debuginfo>");

			frame_rate = (float) Double.parseDouble(ps
					.getProperty("audiothings.frame_rate"));
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>frame_rate=" + frame_rate + "</debuginfo>");

			is_big_endian = Boolean.parseBoolean(ps
					.getProperty("audiothings.is_big_endian"));
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>is_big_endian=" + is_big_endian
							+ "</debuginfo>");

			buffer_size = Integer.parseInt(ps
					.getProperty("audiothings.buffer_size"));
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>buffer_size=" + buffer_size + "</debuginfo>");

		} catch (IOException ex) {
			myUser.log("AudioThings", Logger.LOG_ERROR,
					"<error>Unable to read properties for AudioThings</error>");
			ex.printStackTrace();
		}

	}

	/**
	 * The change is ignored while recording, because the recorder thread checks doPlayback on
	 * every buffer and the output line was started only if playback was on.
	 */
	public void setDoPlayback(boolean p) {
		myUser.log("AudioThings", Logger.LOG_LOW, "<debuginfo>PlayBack=" + p
				+ "</debuginfo>");
		if (!isRecording())
			doPlayback = p;
	}

	public boolean isRecording() {
		return recording;
	}

	/**
	 * Needs targetDataLine set by useInMixer, and sourceDataLine set by useOutMixer when playback
	 * is on.
	 */
	public void startRecording() {
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Starting recording</debuginfo>");
		recording = true;
		// start recorders
		targetDataLine.start();
		if (doPlayback){
			sourceDataLine.start();
		}

		// start recording into the global vector.
		if (lastRecording != null) {
			// The previous take is discarded here, so copy it first with getLastRecording if it is
			// needed.
			lastRecording.clear();
			lastRecording = null;
		}
		lastRecording = new Vector<Byte>();
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Spawing recorder thread</debuginfo>");

		recorder = new Thread(new Runnable() {
			public void run() {
				int numBytesRead = 0;
				myUser.log("AudioThings", Logger.LOG_LOW,
						"<debuginfo>Recording now</debuginfo>");
				// With the defaults, 320 bytes is 80 frames of 4 bytes, so each read covers 5 ms
				// at 16000 frames per second.
				byte[] data = new byte[buffer_size];

				while (recording) {
					// read blocks until buffer_size bytes arrive or the line is stopped. Only
					// numBytesRead bytes are echoed and stored, because the last read can be
					// short.
					numBytesRead = targetDataLine.read(data, 0, buffer_size);
					if (doPlayback)
						sourceDataLine.write(data, 0, numBytesRead);

					for (int i = 0; i < numBytesRead; i++) {
						lastRecording.add(Byte.valueOf(data[i]));
					}
				}
				myUser.log("AudioThings", Logger.LOG_LOW,
						"<debuginfo>Recording over</debuginfo>");
			}
		});

		recorder.start();
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Recorder thread started</debuginfo>");
	}

	/**
	 * Does nothing unless recording. Stopping the input line lets the recorder's pending read
	 * return so its loop can end. Flushing the output line drops echo audio that is still queued.
	 */
	public void stopRecording() {
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Stopping Recording Now</debuginfo>");
		if (isRecording()) {
			recording = false;
			recorder = null;
			targetDataLine.stop();
			if (doPlayback) {
				sourceDataLine.flush();
				sourceDataLine.stop();
			}
		}
	}

	/**
	 * Returns a copy as a plain array, or null before the first recording. One second at the
	 * defaults is 16000 frames of 4 bytes, which is 64000 bytes.
	 */
	public byte[] getLastRecording() {
		if (lastRecording == null) return null;
		byte[] audiobytes = new byte[lastRecording.size()];
		for (int i = 0; i < audiobytes.length; i++) {
			audiobytes[i] = lastRecording.elementAt(i).byteValue();
		}
		return audiobytes;
	}

	/**
	 * The thread's run() is called directly, so playback happens on the caller's thread and the
	 * method returns only after drain. It dereferences lastRecording, so a recording must already
	 * exist.
	 */
	public void playLast() {
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Spawning last recording playback thread.</debuginfo>");
		Thread player = new Thread(new Runnable() {
			public void run() {
				sourceDataLine.start();
				myUser.log("AudioThings", Logger.LOG_LOW,
						"<debuginfo>Playing last recording. "
								+ lastRecording.size() + " Bytes</debuginfo>");
				byte[] recording = getLastRecording();
				sourceDataLine.write(recording, 0, recording.length);
				sourceDataLine.drain();
				sourceDataLine.stop();
				myUser.log("AudioThings", Logger.LOG_LOW,
						"<debuginfo>Playing last recording completed.</debuginfo>");
			}
		});

		player.run();
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Last recording playback thread started.</debuginfo>");
	}

	/**
	 * Writes the file's bytes unconverted to the output line, so the file must share audioFormat
	 * to sound right. With inSync true, it plays on the caller's thread and returns after drain;
	 * otherwise it returns at once while a new thread plays. Errors are printed, not thrown.
	 */
	public void playWaveFile(final String f, boolean inSync) {
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Spawning Play Wave File (" + f
						+ ")playback thread.</debuginfo>");
		Thread player = new Thread(new Runnable() {
			public void run() {
				try {
					File file = new File(f);
			        AudioInputStream ain = AudioSystem.getAudioInputStream(file);
					int nBytesRead = 0;
					try {
					byte[] abData = new byte[32000];					
					sourceDataLine.start();
					//write a short stretch of silence first to give the line time to start
					for(int i=0; i<3200;i++) abData[i]=0;
					sourceDataLine.write(abData, 0, 3200);
					//then actually write the file correctly
					while (nBytesRead != -1) {
						// read returns -1 at end of stream, which ends the loop.
						nBytesRead = ain.read(abData, 0, abData.length);
						if (nBytesRead >= 0) {							
							sourceDataLine.write(abData, 0, nBytesRead);
						}
					}
					sourceDataLine.drain();
					sourceDataLine.stop();
					} finally {
						ain.close();
					}
					myUser.log("AudioThings", Logger.LOG_LOW,
							"<debuginfo>Wave File playing Completed</debuginfo>");														
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		});

		if (inSync) {
			player.run();				
		} else {
			player.start();					
		}
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Exitting from Wave File playing.</debuginfo>");
	}

	/**
	 * i indexes inMixers, where a mixer appears once per input line it offers. Whichever index is
	 * given, the mixer's first target line is used. Indexes at or past the list size are ignored.
	 */
	public void useInMixer(int i) {
		if (inMixers == null) return;
		if (inMixers.size() > i) {
			Mixer m = AudioSystem.getMixer(inMixers.get(i));
			try {
				Line.Info[] targetDataLineInfos = m.getTargetLineInfo();
				// The new line is obtained before the old one is closed, so a failing getLine
				// leaves the current line open and in place.
				TargetDataLine oldLine = targetDataLine;
				targetDataLine = (TargetDataLine) m
						.getLine(targetDataLineInfos[0]);
				if (oldLine != null)
					oldLine.close();
				targetDataLine.open(audioFormat);
				myUser.log("AudioThings", Logger.LOG_NORMAL,
						"<debuginfo>Input mixer set to (" + i + "): "
								+ inMixers.get(i).getDescription()
								+ "</debuginfo>");

			} catch (LineUnavailableException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Follows the same rules as useInMixer, using outMixers and the chosen mixer's first source
	 * line.
	 */
	public void useOutMixer(int i) {
		if(outMixers == null) return;
		if (outMixers.size() > i) {
			Mixer m = AudioSystem.getMixer(outMixers.get(i));
			try {
				Line.Info[] sourceDataLineInfos = m.getSourceLineInfo();
				SourceDataLine oldLine = sourceDataLine;
				sourceDataLine = (SourceDataLine) m
						.getLine(sourceDataLineInfos[0]);
				if (oldLine != null)
					oldLine.close();
				sourceDataLine.open(audioFormat);
				myUser.log("AudioThings", Logger.LOG_NORMAL,
						"<debuginfo>Output mixer set to ("
								+ outMixers.get(i).getDescription() + "): "
								+ sourceDataLine.getLineInfo().toString()
								+ "</debuginfo>");

			} catch (LineUnavailableException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each mixer is added once per line it offers. If mixer A has two output lines and B has one,
	 * outMixers is [A, A, B] and useOutMixer(2) selects B.
	 */
	private void gatherMixers() {
		outMixers = new Vector<Mixer.Info>();
		inMixers = new Vector<Mixer.Info>();

		Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
		myUser.log("AudioThings", Logger.LOG_LOW,
				"<debuginfo>Number of Mixers=" + mixerInfo.length
						+ "</debuginfo>");
		for (int i = 0; i < mixerInfo.length; i++) {
			Mixer m = AudioSystem.getMixer(mixerInfo[i]);
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>MixerInfo=" + mixerInfo[i].getDescription()
							+ "</debuginfo>");
			Line.Info[] sourceInfo = m.getSourceLineInfo();
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>Output Mixers=" + sourceInfo.length
							+ "</debuginfo>");
			for (int j = 0; j < sourceInfo.length; j++) {
				outMixers.add(mixerInfo[i]);
			}

			Line.Info[] targetInfo = m.getTargetLineInfo();
			myUser.log("AudioThings", Logger.LOG_LOW,
					"<debuginfo>Input Mixers=" + targetInfo.length
							+ "</debuginfo>");
			for (int j = 0; j < targetInfo.length; j++) {
				inMixers.add(mixerInfo[i]);
			}

		}

	}

	/**
	 * Names come in outMixers order, so position n here is the index to pass to useOutMixer.
	 */
	public String[] getOutMixerNames() {
		if (outMixers == null)
			return null;
		String[] mixers = new String[outMixers.size()];
		for (int i = 0; i < outMixers.size(); i++) {
			mixers[i] = outMixers.get(i).toString();
		}
		return mixers;
	}

	/**
	 * Position n matches the index useInMixer takes.
	 */
	public String[] getInMixerNames() {
		if (inMixers == null)
			return null;
		String[] mixers = new String[inMixers.size()];
		for (int i = 0; i < inMixers.size(); i++) {
			mixers[i] = inMixers.get(i).toString();
		}
		return mixers;
	}

	/**
	 * Prints every mixer with its output and input lines to standard output, without using
	 * instance state.
	 */
	public static void printAudioInfo() {
		Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
		System.out
				.println("\nMixer info length = " + mixerInfo.length
						+ " records");
		for (int i = 0; i < mixerInfo.length; i++) {
			System.out.println("\nMIXER " + i + ": " + mixerInfo[i]);
			Mixer m = AudioSystem.getMixer(mixerInfo[i]);
			Line.Info[] sourceInfo = m.getSourceLineInfo();
			for (int j = 0; j < sourceInfo.length; j++)
				System.out.println("\tOUTPUT LINE " + j + ": " + sourceInfo[j]);
			Line.Info[] targetInfo = m.getTargetLineInfo();
			for (int j = 0; j < targetInfo.length; j++)
				System.out.println("\tINPUT LINE " + j + ": " + targetInfo[j]);
		}
		System.out.println("\nDone");
	}

}
