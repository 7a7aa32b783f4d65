/*
 * Follows hyperlinks clicked in an HtmlView's editor pane by loading each target page there; if
 * loading fails it falls back to the view's start page, and hover events are ignored.
 */
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HtmlViewListener implements HyperlinkListener {

  HtmlView hv;
  URL nUrl;

  public void hyperlinkUpdate(HyperlinkEvent event) {
    
    if ( event.getEventType() == HyperlinkEvent.EventType.ENTERED) 
      {
      }
    
    if ( event.getEventType() == HyperlinkEvent.EventType.EXITED)
	{
      }
    
    if ( event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
      {
        try { 
          nUrl = event.getURL();
          hv.editorPane.setPage(nUrl);
 	  }
        catch ( Throwable t){ 
  	try 
  	  {  
	  hv.editorPane.setPage(hv.getStartUrl());               	
	}
	catch (Throwable t2) {};	
      };
    }
   }

  public HtmlViewListener(HtmlView h) {hv = h;}
}
