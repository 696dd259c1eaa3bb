/*
 * Edits the sender name, sender email and reply-to address stored in the SENDER table. jbInit
 * creates the sqlHelper and fills the fields through loadSender, then lays them out at fixed pixel
 * positions inside a bordered 490x300 panel. Save first runs isValidForm, which requires a
 * non-empty email accepted by utils.isValidEmail and shows an HTML error dialog otherwise. It then
 * writes the three trimmed, DBReady-processed values to SENDER.
 */
package rentador;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class senderInfoPanel extends JPanel {
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel centeredMainPanel;
  JLabel senderNameLabel;
  JTextField senderNameTextField;
  JLabel senderEmailLabel;
  JTextField senderEmailTextField;
  JLabel replyToLabel;
  JTextField replyToTextField;
  JButton saveButton;
  /**
   * Created in jbInit and shared by loadSender and save; each of those opens and closes its own
   * connection.
   */
  sqlHelper sql;

  public senderInfoPanel() {
    centeredMainPanel = new JPanel();
    senderNameLabel = new JLabel();
    senderNameTextField = new JTextField();
    senderEmailLabel = new JLabel();
    senderEmailTextField = new JTextField();
    replyToLabel = new JLabel();
    replyToTextField = new JTextField();
    saveButton = new JButton();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns false both for a blank email and for one utils.isValidEmail rejects, with the same
   * message in each case. For example, "   " trims to empty and takes the first branch.
   */
  public boolean isValidForm(){
    //validate the form
    //return true if valid else
    //display a dialog reporting what's wrong

   boolean valid = true;
   // The <html> prefix makes JOptionPane render the message as HTML, so <br> puts the error list
   // on its own line.
   String errorMessage = "<html>The operation cannot be completed due to the following errors:<br>";

   //At a minimum we need sender email
   //make sure we have valid email address

   if (senderEmailTextField.getText().trim().length() == 0){
     valid = false;
     errorMessage += "Please enter a valid email address";
   }
   else {
     //make sure we have a valid email address
     if (!utils.isValidEmail(senderEmailTextField.getText().trim())){
       valid = false;
       errorMessage += "Please enter a valid email address";
     }
   }

   //finish off error message
   errorMessage += "</html>";

   //finally, display error message
   //if not valid
   if (!valid){
     JOptionPane.showMessageDialog(this,errorMessage,"Error",JOptionPane.ERROR_MESSAGE);
   }

   return valid;
  }

  private void jbInit() throws Exception {
    // The helper must exist before loadSender uses it. The text fields were already built in the
    // constructor, so setText works before layout.
    sql = new sqlHelper(this);
    loadSender();
    this.setLayout(flowLayout1);
    centeredMainPanel.setBorder(BorderFactory.createLineBorder(Color.black));
    centeredMainPanel.setPreferredSize(new Dimension(490, 300));
    // With a null layout, setBounds places everything: right-aligned 200px labels at x 40, fields
    // at x 250, and rows 30px apart at y 40, 70 and 100.
    centeredMainPanel.setLayout(null);
    senderNameLabel.setBorder(BorderFactory.createEtchedBorder());
    senderNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    senderNameLabel.setText("Sender's Name");
    senderNameLabel.setBounds(new Rectangle(40, 40, 200, 20));
    senderNameTextField.setBounds(new Rectangle(250, 40, 200, 20));
    senderEmailLabel.setBorder(BorderFactory.createEtchedBorder());
    senderEmailLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    senderEmailLabel.setText("Sender's Email Address");
    senderEmailLabel.setBounds(new Rectangle(40, 70, 200, 20));
    senderEmailTextField.setBounds(new Rectangle(250, 70, 200, 20));
    replyToLabel.setBorder(BorderFactory.createEtchedBorder());
    replyToLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    replyToLabel.setText("Reply To");
    replyToLabel.setBounds(new Rectangle(40, 100, 200, 20));
    replyToTextField.setBounds(new Rectangle(250, 100, 200, 20));
    saveButton.setBounds(new Rectangle(170, 200, 150, 25));
    saveButton.setText("Save");
    saveButton.addActionListener(new senderInfoPanel_saveButton_actionAdapter(this));
    this.add(centeredMainPanel, null);
    centeredMainPanel.add(senderNameLabel, null);
    centeredMainPanel.add(senderNameTextField, null);
    centeredMainPanel.add(senderEmailLabel, null);
    centeredMainPanel.add(senderEmailTextField, null);
    centeredMainPanel.add(replyToLabel, null);
    centeredMainPanel.add(replyToTextField, null);
    centeredMainPanel.add(saveButton, null);
  }

  /**
   * Load Sender table data
   * into form
   */
  public void loadSender(){
    try {
      sql.connect();
      ResultSet rs = sql.executeQuery("SELECT * FROM SENDER");
      // Each row overwrites the fields, so with several rows the last one wins; with none, the
      // fields stay empty.
      while (rs.next()){
        senderNameTextField.setText(rs.getString("SENDER_NAME"));
        senderEmailTextField.setText(rs.getString("SENDER_EMAIL"));
        replyToTextField.setText(rs.getString("REPLY_TO_EMAIL"));
      }
      sql.disconnect();
    }
    catch (SQLException e){
      // The fields keep whatever was set before the failure.
      JOptionPane.showMessageDialog(this,"Error executing query: " + e.getMessage());
    }
  }

  void saveButton_actionPerformed(ActionEvent e) {
    //validate form
    if (!this.isValidForm()){
      return;
    }
    //open connection
    if (!sql.connect()){
      return;
    }
    //run query
    sql.executeUpdate("UPDATE SENDER SET "
              + "SENDER_NAME = '" + utils.DBReady(senderNameTextField.getText().trim()) + "', "
              + "SENDER_EMAIL = '" + utils.DBReady(senderEmailTextField.getText().trim()) + "', "
              + "REPLY_TO_EMAIL = '" + utils.DBReady(replyToTextField.getText().trim()) + "'");
    //close connection
    sql.disconnect();
  }
}
