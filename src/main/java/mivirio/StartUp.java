/*
 * Modal dialog that asks for a hostname, a port and an HTTPS choice, and copies them into static
 * fields of MiviRio when Ok is clicked or a key is pressed on it. Cancel and closing the window
 * dispose the dialog without writing anything. The constructor builds every component, and the
 * handlers then read the fields' current text and check-box state.
 */
package mivirio;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class StartUp extends Dialog {

    /** Creates new form StartUp */
    public StartUp(Frame parent, boolean modal) {
        super(parent, modal);
        // Every component field is created here, so the handlers never see null components once
        // the constructor returns.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jCheckBox1 = new JCheckBox();

        // Equal minimum and maximum sizes keep the dialog at 450 by 263 pixels, whatever pack()
        // computes later.
        setMaximumSize(new Dimension(450, 263));
        setMinimumSize(new Dimension(450, 263));
        // This makes the dialog block input to all other windows of the application, even when the
        // constructor was passed false for modal.
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        setLayout(new AbsoluteLayout());

        jLabel2.setText("Hostname");
        // AbsoluteConstraints takes x, y, width and height, and -1 means the component's preferred
        // size, so this label sits at (50, 100) with width 100.
        add(jLabel2, new AbsoluteConstraints(50, 100, 100, -1));

        jLabel3.setText("Port");
        jLabel3.setToolTipText("");
        add(jLabel3, new AbsoluteConstraints(50, 130, 110, 20));

        // Tab order runs hostname, port, check box, Ok, and Cancel leads back to hostname.
        jTextField1.setNextFocusableComponent(jTextField2);
        add(jTextField1, new AbsoluteConstraints(140, 100, 230, -1));

        jTextField2.setNextFocusableComponent(jCheckBox1);
        add(jTextField2, new AbsoluteConstraints(140, 130, 230, -1));

        jButton1.setText("Ok");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jButton1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButton1KeyPressed(evt);
            }
        });
        // Tab reaches the key listener only when Ok does not use it to move focus.
        jButton1.setFocusTraversalKeysEnabled(false);

        add(jButton1, new AbsoluteConstraints(80, 190, -1, -1));

        jButton2.setText("Cancel");
        jButton2.setNextFocusableComponent(jTextField1);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        add(jButton2, new AbsoluteConstraints(280, 190, -1, -1));

        jCheckBox1.setText("HTTPS Protocol");
        jCheckBox1.setNextFocusableComponent(jButton1);
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        add(jCheckBox1, new AbsoluteConstraints(150, 160, -1, -1));

        pack();
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // The texts are stored as typed, with no trimming or check that the port is a number, and
        // an empty field stores an empty string.
        MiviRio.ihost=jTextField1.getText(); 
        MiviRio.iport =jTextField2.getText(); 
        // The flag is written on every commit, so a true from an earlier commit is cleared when
        // the box is unchecked.
        if (jCheckBox1.isSelected()) {
            MiviRio.ihttps=true;
        } else {
            MiviRio.ihttps=false;
        }
        
        dispose();    
    }

    /**
     * The check box's state matters only when Ok commits, so toggling it does nothing here.
     */
    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        
    }

   
    /**
     * Cancel leaves the MiviRio values as they were, the same as closing the window.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
      setVisible(false);
      dispose(); 
    }


    private void jButton1KeyPressed(KeyEvent evt) {
        // Any key pressed while Ok has focus commits exactly like a click, including Tab, because
        // focus traversal keys are disabled on Ok.
        MiviRio.ihost=jTextField1.getText(); 
        MiviRio.iport =jTextField2.getText(); 
        if (jCheckBox1.isSelected()) {
            MiviRio.ihttps=true;
        } else {
            MiviRio.ihttps=false;
        }
        dispose();    
    }

    // Variables declaration - do not modify 
    private JButton jButton1;
    private JButton jButton2;
    private JCheckBox jCheckBox1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextField jTextField1;
    private JTextField jTextField2;
    // End of variables declaration

}
