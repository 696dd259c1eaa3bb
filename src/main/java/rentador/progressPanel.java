/*
 * Runs a batch of template emails from a panel holding a template picker and a toolbar of buttons
 * above a report area, with a progress bar below. Picking a template loads it through a fresh
 * sqlHelper and sets utils.templateId, which falls back to -1 if loading fails. Launch refuses to
 * start while utils.templateId is -1. Otherwise it clears the static utils.stop and utils.pause
 * flags and runs utils.send on a SwingWorker, whose finished step restores the controls.
 * Pause/Continue toggles utils.pause and Stop sets utils.stop, so the button states and those
 * shared flags change together.
 */
package rentador;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;

public class progressPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JTextArea reportTextArea;
  JScrollPane reportTextAreaScrollPane = new JScrollPane();
  JProgressBar processProgressBar;
  JToolBar progressToolBar;
  JButton stopButton;
  JButton PCButton;
  JButton startButton;
  JComboBox templateComboBox;
  /**
   * Supplies, through getElementValueAt, the template id for a combo index; it is read again on
   * every selection.
   */
  templateListModel listModel;
  JButton closeButton;
  TitledBorder titledBorder1;

  public progressPanel() {
    reportTextArea = new JTextArea();
    processProgressBar = new JProgressBar();
    progressToolBar = new JToolBar();
    stopButton = new JButton();
    PCButton = new JButton();
    startButton = new JButton();
    templateComboBox = new JComboBox();
    closeButton = new JButton();

    // Exceptions from jbInit are only printed, so the panel still exists but may be only partly
    // laid out or wired.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The button's own label holds the pause state: "Pause" means running, so a click sets
   * utils.pause and relabels it "Continue", and any other label resumes.
   */
  void PCButton_actionPerformed(ActionEvent e) {
    startButton.setEnabled(false);
    stopButton.setEnabled(true);

    if (PCButton.getText().equals("Pause")){
      PCButton.setText("Continue");
      utils.pause = true;
    }
    else {
      PCButton.setText("Pause");
      utils.pause = false;

    }

  }

  void closeButton_actionPerformed(ActionEvent e) {
  }

  private void jbInit() throws Exception {
    listModel = new templateListModel();
    templateComboBox.setModel(listModel);
    templateComboBox.addActionListener(new progressPanel_templateComboBox_actionAdapter(this));
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),"Please Select A Template");
    this.setLayout(borderLayout1);
    reportTextArea.setText("");
    processProgressBar.setStringPainted(true);
    // Stop and Pause start disabled; only a successful Launch enables them.
    stopButton.setEnabled(false);
    stopButton.setText("Stop");
    stopButton.addActionListener(new progressPanel_stopButton_actionAdapter(this));
    PCButton.setEnabled(false);
    PCButton.setText("Pause");
    PCButton.addActionListener(new progressPanel_PCButton_actionAdapter(this));
    startButton.setText("Launch Email Batch");
    startButton.addActionListener(new progressPanel_startButton_actionAdapter(this));
    closeButton.setText("Close");
    closeButton.addActionListener(new progressPanel_closeButton_actionAdapter(this));

    templateComboBox.setBorder(titledBorder1);
    progressToolBar.add(templateComboBox, null);
    this.add(reportTextAreaScrollPane,  BorderLayout.CENTER);
    reportTextAreaScrollPane.getViewport().add(reportTextArea, null);
    this.add(processProgressBar, BorderLayout.SOUTH);
    this.add(progressToolBar, BorderLayout.NORTH);
    progressToolBar.add(startButton, null);
    progressToolBar.add(PCButton, null);
    progressToolBar.add(stopButton, null);
    progressToolBar.add(closeButton, null);
  }

  /**
   * execute the sendEmail business logic
   * on a new thread to keep the interface responsive
   * @param e ActionEvent
   */
  void startButton_actionPerformed(ActionEvent e) {

    //check for selected template
    if (utils.templateId == -1){
      JOptionPane.showMessageDialog(this,"Please select an email to be launched","No Email Selected",JOptionPane.ERROR_MESSAGE);
      return;
    }

    //reset global
    utils.stop = false;
    // A previous Stop leaves utils.stop true, so without this reset a new run would begin with the
    // stop flag already set.
    utils.pause = false;

    //enable disable buttons
    startButton.setEnabled(false);
    PCButton.setEnabled(true);
    stopButton.setEnabled(true);
    // The picker is locked because a selection rewrites utils.templateId and reloads the template,
    // which must not happen mid-batch.
    templateComboBox.setEnabled(false);


    //get reference to this progressPanel and call send on
    //a worker thread
    //to keep the interface responsive
    final progressPanel parent = this;

    final SwingWorker worker = new SwingWorker(){
      public Object construct(){
        //send emails
        utils.send(parent);
        // The construct result is not used by finished.
        return null;
      }

      // Undoes the Launch changes: the picker and Launch come back, and Pause and Stop are
      // disabled again. "Done" is appended with no newline.
      public void finished(){
        //enable disable buttons
        templateComboBox.setEnabled(true);
        startButton.setEnabled(true);
        PCButton.setEnabled(false);
        stopButton.setEnabled(false);
        reportTextArea.append("Done");
      }
    };

    // Nothing after start waits on the worker, so this handler ends here.
    worker.start();



  }

  void stopButton_actionPerformed(ActionEvent e) {
    //Launch and the template list come back in finished(), once the stopped batch has ended
    startButton.setEnabled(false);
    PCButton.setEnabled(false);
    stopButton.setEnabled(false);
    templateComboBox.setEnabled(false);
    // Restores the not-paused label and flag so a batch paused before Stop does not leave
    // "Continue" showing for the next Launch.
    PCButton.setText("Pause");
    utils.pause = false;
    utils.stop = true;
  }

  void templateComboBox_actionPerformed(ActionEvent e) {
    //load template into globals
    utils.templateId = Integer.parseInt(listModel.getElementValueAt(templateComboBox.getSelectedIndex()).toString());
    // A new connection is opened for each selection and closed after both loads.
    sqlHelper sql = new sqlHelper(this);
    sql.connect();
    //a template that fails to load counts as none chosen
    if (!utils.loadEmailTemplate(this,sql) || !utils.loadAttachments(this,sql)) {
      utils.templateId = -1;
    }
    sql.disconnect();
  }


}
