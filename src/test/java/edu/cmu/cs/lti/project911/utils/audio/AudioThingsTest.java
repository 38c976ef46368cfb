/*
 * Drives AudioThings end to end on the loopback device. It plays a generated WAV file and checks
 * the bytes that reached the cable, records them back through the input line, then replays the
 * recording. LoopbackMixerProvider.clear empties the cable before each playback, so played() holds
 * only that phase's output.
 */
package edu.cmu.cs.lti.project911.utils.audio;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** On the loopback device of LoopbackMixerProvider, with ./audiothings.properties (16 kHz stereo). */
public class AudioThingsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The mixer is found by name prefix; an AssertionError lists the available names when it is
	 * absent.
	 */
	private static int indexOf(String[] names) {
		for (int i = 0; i < names.length; i++)
			if (names[i].startsWith(LoopbackMixerProvider.INFO.getName()))
				return i;
		throw new AssertionError("test device not listed: " + Arrays.toString(names));
	}

	@Test
	public void playsWaveFileRecordsItAndPlaysTheRecordingBack() throws Exception {
		// The log listener ignores every message.
		AudioThings audio = new AudioThings((source, level, message) -> {
		});
		audio.useOutMixer(indexOf(audio.getOutMixerNames()));
		audio.useInMixer(indexOf(audio.getInMixerNames()));
		LoopbackMixerProvider.clear();

		// 6400 bytes at 16-bit stereo are 4 bytes a frame, so 1600 frames, or 0.1 s at 16000 Hz.
		byte[] sound = new byte[6400];
		for (int i = 0; i < sound.length; i++)
			sound[i] = (byte) (i * 7);
		File wave = new File(dir.getRoot(), "turn.wav");
		AudioFormat format = new AudioFormat(16000f, 16, 2, true, false);
		// The frame count is 6400 / 4 = 1600.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(sound), format, sound.length / 4),
				AudioFileFormat.Type.WAVE, wave);
		audio.playWaveFile(wave.getPath(), true);
		byte[] played = LoopbackMixerProvider.played();
		// a short silence first, then the file's samples
		assertArrayEquals(new byte[3200], Arrays.copyOf(played, 3200));
		assertArrayEquals(sound, Arrays.copyOfRange(played, 3200, played.length));

		audio.startRecording();
		assertTrue(audio.isRecording());
		long deadline = System.currentTimeMillis() + 10000;
		// Waits, up to 10 s, until the input line has handed on every played byte.
		while (LoopbackMixerProvider.heard() < played.length && System.currentTimeMillis() < deadline)
			Thread.sleep(10);
		// The recorder thread is kept before stopping, so the test can join it and read the
		// recording only after that thread has finished.
		Thread recorder = audio.recorder;
		audio.stopRecording();
		recorder.join(10000);
		// The recording equals the played bytes, leading silence included.
		assertArrayEquals(played, audio.getLastRecording());

		LoopbackMixerProvider.clear();
		audio.playLast();
		// Replaying writes the recording unchanged, with no second silence prefix.
		assertArrayEquals(played, LoopbackMixerProvider.played());
	}
}
