/*
 * Modal dialog that reports progress of a long operation through a message, a status line, a
 * duration estimate and a progress bar that a Swing timer advances five times a second. The
 * constructor builds the layout and starts the timer. The timer ticks, the Cancel button and the
 * Close button all go through one actionPerformed, which either advances the bar or stops the
 * timer and hides the dialog, recording whether Cancel was used. Callers update the status text
 * while work runs, call setOperationComplete to enable Close, then read isCancelled once the
 * dialog is hidden.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Dialog displaying progress information and reports of a potentially long-running operation.
 * 
 */

public class GenericStatusDialog
        extends JDialog
        implements ActionListener
{
    private static final long serialVersionUID = 0L;

    private final String STATUS_PREFIX = "Status: ";
    private final String PROCESS_DURATION_PREFIX = "Duration (estimate): ";
    private boolean _cancellable;
    private boolean _cancelled;

    private JLabel _messageLabel;
    private JProgressBar _progressBar;
    private JLabel _statusLabel;
    private JLabel _processDurationEstimateLabel;
    private JButton _cancelButton;
    private JButton _closeButton;

    private Timer _timer;

    public GenericStatusDialog(SpaceTimeWindowFrame owner, String title, String message, boolean cancellable, int processDurationEstimateInSeconds)
    {
        super(owner, title, true);
        setResizable(true);
        // The window is never closed directly; the closing listener below turns a close request
        // into a Close button click instead.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // The timer delay is 1000 / 5 = 200 ms and the bar maximum is seconds * 5. For example, a
        // 30 second estimate gives a maximum of 150, which is reached after 150 ticks, about 30
        // seconds.
        final int TICKS_PER_SECOND = 5;

        _cancellable = cancellable;
        _cancelled = false;

        if (_cancellable == false) {
            message += " This operation cannot be cancelled.";
        }
        // The HTML wrapper lets the label wrap long messages within the dialog width.
        _messageLabel = new JLabel("<html>" + message + "</html>");
        _messageLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        _progressBar = new JProgressBar();
        _progressBar.setAlignmentX(Component.LEFT_ALIGNMENT);
        // A negative estimate means the duration is unknown, so the bar animates without a value.
        _progressBar.setIndeterminate(processDurationEstimateInSeconds < 0);
        // Clamped to at least 1, so an estimate of 0 or -1 (giving 0 or -5) still yields a valid
        // maximum of 1.
        _progressBar.setMaximum(Math.max(processDurationEstimateInSeconds * TICKS_PER_SECOND, 1));

        _statusLabel = new JLabel(STATUS_PREFIX);
        _statusLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        String durationEstimateString = processDurationEstimateInSeconds < 0 ?
                "unknown" :
                processDurationEstimateInSeconds + " seconds";
        _processDurationEstimateLabel = new JLabel(PROCESS_DURATION_PREFIX + durationEstimateString);
        _processDurationEstimateLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        _cancelButton = new JButton("Cancel");
        // The listener is attached even when the button is hidden; a hidden button cannot be
        // clicked, so cancellation cannot happen.
        _cancelButton.setVisible(_cancellable);
        _cancelButton.setEnabled(true);
        _cancelButton.addActionListener(this);

        _closeButton = new JButton("Close");
        _closeButton.setEnabled(false);
        _closeButton.addActionListener(this);

        final JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(_cancelButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(_closeButton);
        buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        final JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));
        content.setAlignmentY(JComponent.TOP_ALIGNMENT);
        content.add(_messageLabel);
        content.add(Box.createRigidArea(new Dimension(0, 10)));
        content.add(_statusLabel);
        content.add(Box.createRigidArea(new Dimension(0, 10)));
        content.add(_processDurationEstimateLabel);
        content.add(Box.createRigidArea(new Dimension(0, 10)));
        content.add(_progressBar);
        content.add(Box.createVerticalGlue());
        content.add(buttonPanel);
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Fixes the size that pack() uses below.
        content.setPreferredSize(new Dimension(400, 180));

        setContentPane(content);
        pack();
        setLocationRelativeTo(owner);

        if (_cancellable) {
            // Enter presses Cancel while work runs; setOperationComplete moves the default to
            // Close.
            getRootPane().setDefaultButton(_cancelButton);
        }

        // Registered on the dialog itself, so it only sees Enter when the dialog, not a child, has
        // key focus.
        this.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    _closeButton.doClick();
                }
            }
        });
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                // Closing the window acts like the Close button, which stays disabled until the operation completes.
                _closeButton.doClick();
            }
        });

        _timer = new Timer(1000 / TICKS_PER_SECOND, this);
        _timer.start();
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == _timer) {
            // JProgressBar clamps values to its maximum, so the bar stays full if the work
            // outlasts the estimate.
            _progressBar.setValue(_progressBar.getValue() + 1);
        } else if (e.getSource() == _cancelButton) {
            _timer.stop();
            _cancelled = true;
            setVisible(false);
        } else if (e.getSource() == _closeButton) {
            _timer.stop();
            // Close resets the flag, so a dialog closed after completion always reports not
            // cancelled.
            _cancelled = false;
            setVisible(false);
        }
    }

    public boolean isCancelled()
    {
        return _cancelled;
    }

    public void setStatusText(String text)
    {
        // The text is inserted into the HTML unescaped, so callers can pass markup, as
        // setOperationComplete does with bold.
        _statusLabel.setText("<html>" + STATUS_PREFIX + text + "</html>");
    }

    public void setOperationComplete()
    {
        // Leaves indeterminate mode so the full bar is drawn even when the estimate was unknown.
        _progressBar.setIndeterminate(false);
        _progressBar.setValue(_progressBar.getMaximum());

        setStatusText("<b>Done</b>");

        // Disabling Cancel once done keeps a late click from marking a finished operation as
        // cancelled.
        _cancelButton.setEnabled(false);
        _closeButton.setEnabled(true);
        getRootPane().setDefaultButton(_closeButton);
    }
}
