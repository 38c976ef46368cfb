/*
 * Provides a javax.sound MixerProvider whose single mixer and lines are dynamic proxies. A write
 * on any line appends to one static byte buffer, and a read consumes from it starting at the heard
 * offset. So the input line returns, in order, exactly what the output line played. The buffer and
 * offset are guarded by the class monitor, and both write and stop call notifyAll so that a read
 * blocked in wait wakes. played, heard and clear let tests inspect and reset this shared state.
 */
package edu.cmu.cs.lti.project911.utils.audio;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * A sound device for the tests on machines without one (registered in
 * META-INF/services): a loopback cable, whose input line hears what its
 * output line played.
 */
public class LoopbackMixerProvider extends MixerProvider {

	/**
	 * Mixer.Info's constructor is protected, hence the anonymous subclass; getMixer compares
	 * against this exact instance.
	 */
	static final Mixer.Info INFO = new Mixer.Info("Test loopback", "tests", "output fed to input", "1") {
	};
	private static final Line.Info OUT = new Line.Info(SourceDataLine.class);
	private static final Line.Info IN = new Line.Info(TargetDataLine.class);

	/**
	 * heard counts the bytes already handed to readers, and stays at most cable.size().
	 */
	private static final ByteArrayOutputStream cable = new ByteArrayOutputStream();
	private static int heard = 0;

	/** Everything played since the last clear. */
	static synchronized byte[] played() {
		return cable.toByteArray();
	}

	/** How many played bytes the input line has handed on. */
	static synchronized int heard() {
		return heard;
	}

	static synchronized void clear() {
		cable.reset();
		// Both are reset together, so heard never exceeds the emptied buffer's size.
		heard = 0;
	}

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info != INFO)
			throw new IllegalArgumentException();
		// The four named methods are answered directly; every other Mixer method gets a neutral
		// default from idle.
		return (Mixer) Proxy.newProxyInstance(Mixer.class.getClassLoader(), new Class<?>[] { Mixer.class },
				(proxy, m, a) -> {
					switch (m.getName()) {
					case "getMixerInfo": return INFO;
					case "getSourceLineInfo": return new Line.Info[] { OUT };
					case "getTargetLineInfo": return new Line.Info[] { IN };
					case "getLine": return line((Line.Info) a[0]);
					default: return idle(m.getReturnType());
					}
				});
	}

	private static Line line(Line.Info info) {
		// One-element arrays let the handler change each line's running flag and format, which are
		// private to that line.
		boolean[] running = new boolean[1];
		AudioFormat[] format = new AudioFormat[1];
		return (Line) Proxy.newProxyInstance(Line.class.getClassLoader(), new Class<?>[] { info.getLineClass() },
				(proxy, m, a) -> {
					switch (m.getName()) {
					// open() with no arguments leaves the format null; open(format, ...) stores
					// the first argument.
					case "open": format[0] = a != null && a.length > 0 ? (AudioFormat) a[0] : null; return null;
					case "getFormat": return format[0];
					case "getLineInfo": return info;
					case "start": running[0] = true; return null;
					// stop takes the monitor and notifies, so a read waiting for more bytes sees
					// running false and returns.
					case "stop": synchronized (LoopbackMixerProvider.class) {
							running[0] = false;
							LoopbackMixerProvider.class.notifyAll();
						}
						return null;
					case "isRunning": case "isActive": return running[0];
					// A write appends the whole slice under the monitor and reports its full
					// length as written.
					case "write": synchronized (LoopbackMixerProvider.class) {
							cable.write((byte[]) a[0], (int) a[1], (int) a[2]);
							LoopbackMixerProvider.class.notifyAll();
						}
						return a[2];
					// The interface, source or target, comes from info's line class; the handler
					// itself answers read and write for either.
					case "read": return read((byte[]) a[0], (int) a[1], (int) a[2], running);
					case "getControls": return new Control[0];
					default: return idle(m.getReturnType());
					}
				});
	}

	/** Blocks until len bytes were played or the line is stopped. */
	private static synchronized int read(byte[] b, int off, int len, boolean[] running) throws InterruptedException {
		// wait(100) releases the monitor, so writers can append meanwhile; the loop rechecks at
		// least every 100 ms.
		while (running[0] && cable.size() - heard < len)
			LoopbackMixerProvider.class.wait(100);
		// After a stop, fewer than len bytes, even 0, may come back: with len 4096, 3000 unheard
		// bytes and the line stopped, it returns 3000.
		int n = Math.min(len, cable.size() - heard);
		System.arraycopy(cable.toByteArray(), heard, b, off, n);
		heard += n;
		return n;
	}

	/**
	 * A proxy returning null for a primitive return type throws, so boolean, int, long and float
	 * get zero-like boxed values.
	 */
	private static Object idle(Class<?> type) {
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == long.class)
			return 0L;
		if (type == float.class)
			return 0f;
		return null;
	}
}
