package com.daltevex.util.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

/**
 * A <code>ProgressDialog</code> displays progress by using a
 * JProgressBar and a few JLabels and a Cancel button. The calling code
 * should periodically use the setMessageText, setDetailedMessageText
 * and increment methods to update progress as long as 
 * the wasCancelRequested method isn't returning true.
 */
public class ProgressDialog extends JDialog {
  /** Top level text */
  protected JLabel          m_messageText;
  
  /** Text with more detail about the operation in progress */
  protected JLabel          m_detailedMessageText;
  
  /** The progress bar */  
  protected JProgressBar    m_progress;
  
  /** The Cancel button */
  protected JButton m_cancelButton = new JButton("Cancel");
  
  /** True if Cancel was pressed */
  protected volatile boolean m_cancelRequested;

  /**
   * A <code>ProgressDialog</code> displays progress by using a
   * JProgressBar and a few JLabels and a Cancel button in a JDialog.  The 
   * calling code should periodically use the setMessageText, 
   * setDetailedMessageText and increment methods to update progress as
   * long as the wasCancelRequested method isn't returning true.
   * @param owner Parent frame for this dialog
   * @param isShowCancelButton true to display the Cancel button
   */
  public ProgressDialog(JFrame owner, boolean isShowCancelButton) {
    // Non-modal, so showDialog returns at once and the caller can keep updating progress.
    super(owner, false);
    setTitle("Task Progress");
    // The window's close control is ignored. The dialog goes away only through hideDialog, and
    // cancelling happens only through the Cancel button.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    
    // Init widgets
    m_messageText = new JLabel(
        "------------------------------------------------------------");
    m_detailedMessageText = new JLabel(
        "------------------------------------------------------------");
    m_progress = new JProgressBar(0, 100);
    m_progress.setStringPainted(true);
    m_progress.setMinimumSize(new Dimension(500, 500));
    m_progress.setValue(0);
    m_cancelRequested = false;
    
    // Stack the messages
    JPanel messagePanel = new JPanel();
    messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.Y_AXIS));
    messagePanel.add(m_messageText);
    messagePanel.add(m_detailedMessageText);
    
    // Bundle the text with the progress bar
    Border b = BorderFactory.createEmptyBorder(10, 10, 10, 10);
    JPanel progressPanel = new JPanel(new BorderLayout(10, 10));
    progressPanel.setBorder(b);
    progressPanel.add(messagePanel, BorderLayout.NORTH);
    progressPanel.add(m_progress, BorderLayout.CENTER);
    
    if(isShowCancelButton) {
    	m_cancelButton.setMnemonic(KeyEvent.VK_C);
    	m_cancelButton.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			// The flag is volatile so that a worker thread polling wasCancelRequested sees the
    			// change. The button is disabled so the request is made only once, until reset
    			// enables it again.
    			m_cancelRequested = true;
    			ProgressDialog.this.setDetailedMessageText("Cancel requested; please wait...");
    			m_cancelButton.setEnabled(false);
        }
    	});
    	
    	JPanel buttonPanel = new JPanel();
    	buttonPanel.add(m_cancelButton);
    	
    	// Add the button to the panel
    	progressPanel.add(buttonPanel, BorderLayout.SOUTH);
    }
    
    // Add everything to the dialog
    this.getContentPane().add(progressPanel);
    this.pack();
    // With no owner, the dialog keeps its default location.
    if (owner != null) {
    	setLocationRelativeTo(owner);
    }
  }
  
  /**
   * These listeners go on the Cancel button, so they are called only when the button is shown and
   * pressed.
   */
  public void addActionListener(ActionListener l) {
	  m_cancelButton.addActionListener(l);
  }
  
  public void removeActionListener(ActionListener l) {
	  m_cancelButton.removeActionListener(l);
  }
  
  /**
   * Initializes the dialog for reuse
   */
  public void reset() {
    m_cancelRequested = false;
    if (m_cancelButton != null) {
    	m_cancelButton.setEnabled(true);
    }
    setMessageText("");
    setDetailedMessageText("");
    // Sets the value back to 0 but keeps any maximum set by setNumberOfSteps.
    setPercentComplete(0);
  }
  
  /**
   * Was the operation cancelled?
   * @return true if the operation was cancelled
   */
  public boolean wasCancelRequested() {
    return m_cancelRequested;
  }
  
  /**
   * Shows this ProgressDialog
   */
  public void showDialog() {
    this.setVisible(true);
  }
  
  /**
   * Hides this ProgressDialog
   */
 public void hideDialog() {
   this.setVisible(false);
 }
 
 /**
  * Updates the top level message text displayed
  * @param message new text to display
  */
 public void setMessageText(String message) {
   m_messageText.setText(message);
 }
 
 /**
  * Updates the detail message text displayed.
  * @param message new text to display
  */
 public void setDetailedMessageText(String message) {
   m_detailedMessageText.setText(message);
 }
 
 /**
  * Configures the number of steps of this operation. 
  * @param steps total number of steps 
  */
 public void setNumberOfSteps(int steps) {
   // The bar shows value divided by maximum. For example, with 200 steps a value of 50 displays
   // 25%.
   m_progress.setMaximum(steps);
 }

 /**
  * Increments the progress
  * @param steps number of steps to increment
  */
 public void increment(int steps) {
   // JProgressBar keeps its value within its range, so increments past the maximum stay at full.
   m_progress.setValue(m_progress.getValue() + steps);
 }
 
 /**
  * Updates the percent complete directly
  * @param f the percent complete of the whole operation
  */
 public void setPercentComplete(int f) {
	 m_progress.setValue(f * m_progress.getMaximum() / 100);
 }
}
