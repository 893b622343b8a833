import java.awt.Frame;

import mivirio.MiviRio;
import mivirio.StartUp;

/** Does the caller's part: shows the dialog, waits for it, then prints what MiviRio holds. */
public class StartUpExample {

    public static void main(String[] args) {
        Frame frame = new Frame();
        new StartUp(frame, true).setVisible(true);
        System.out.println("host=" + MiviRio.ihost + " port=" + MiviRio.iport + " https=" + MiviRio.ihttps);
        frame.dispose();
    }
}
