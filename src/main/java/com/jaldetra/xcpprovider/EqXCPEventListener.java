package com.jaldetra.xcpprovider;

import jp.co.fujixerox.xcp.hotplugd.CardInformation;
import jp.co.fujixerox.xcp.hotplugd.HotplugEvent;
import jp.co.fujixerox.xcp.hotplugd.HotplugEventListener;
import jp.co.fujixerox.xcp.jscapi.CardReaderHandler;

public class EqXCPEventListener implements HotplugEventListener {
    
    private XSAController controller = null;
            
    public EqXCPEventListener(XSAController controller) {    
      this.controller = controller;
    }
    
     /**
     *
     * @param e
     * 
     * Gets the card information associated with the event and
     * initializes the terminal of its reader handler.
     *  
     */ 
    public void fireEvent(HotplugEvent e) {
      if (controller == null) return;
      CardInformation ci = e.getCardInformation();
      if (ci != null) {
        CardReaderHandler crh = ci.getHandler();
        if (crh != null) {
          // fetching the terminal initializes it
          crh.getTerminal();
          Logger.info("fireEvent: terminal initialized");
        }
      }
    }
     
}
