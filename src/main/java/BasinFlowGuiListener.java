/*
 * Sends each click on a BasinFlowGui operation button to the matching method on that GUI, then
 * repaints the host component; the sender is found by comparing the event source by identity
 * against the GUI's opButton array entries.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BasinFlowGuiListener implements ActionListener{
	private BasinFlowGui bfGui;

 public void actionPerformed(ActionEvent ae){
 	Object oo = ae.getSource();
 	if(oo == bfGui.opButton[1]){ //compute
 		bfGui.compute();
 	} else if(oo == bfGui.opButton[0]){ //get info
 		bfGui.showInfo();
 	} else if(oo == bfGui.opButton[2]){
		// Buttons 2 to 4 each toggle their own card, so a second click on the same button returns
		// to the input view.
		bfGui.switchCardPanel(BasinFlowGui.outputView);
	} else if(oo == bfGui.opButton[3]){ 
		bfGui.switchCardPanel(BasinFlowGui.routView);
	} else if(oo == bfGui.opButton[4]){
		bfGui.switchCardPanel(BasinFlowGui.helpView);
	} else if(oo == bfGui.opButton[5]){  //save to file
		bfGui.saveToFile();
	} else if(oo == bfGui.opButton[6]){ //get from file
		bfGui.getFromFile();
	}
 	// Runs after every event, even one from a source that matches no button.
 	bfGui.getHost().repaint();	
 }
 
 public BasinFlowGuiListener(BasinFlowGui b){
   bfGui = b;
 }
}
