/*
 * Sends the public payload on its own thread, over a web service when address is "0" and otherwise
 * as an SMS to that address on port 102. address, payload and the listener must be set before
 * start. On the web path, the first record of a local store is encrypted and prefixed to the
 * payload. A reply starting with "w" carries colon-separated fields: a wait in seconds and a value
 * used for the next poll. The thread counts that wait down, showing a ProgressCanvas each second,
 * then polls and repeats until a reply without the "w" prefix is passed to the listener.
 */
package LanreVik;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSendTask extends Thread
{
   private LanreVik listener;
   private String lastError = "";
   private String response;
   public String payload;
   public String address;
   public int totalSeconds;
   public int remainingSeconds;
   
   public final void setListener(LanreVik l)
   {
      this.listener = l;
   }
   
   private static String[] splitFields(String source, char delim)
   {
      // Colons are counted to size the array, then the characters between them are copied:
      // "w:30:ab" gives {"w", "30", "ab"}, and "a::b" keeps an empty middle field.
      char[] chars = source.toCharArray();
      int count = 0;
      for(int i = 0; i < chars.length; i++)
      {
			if(chars[i] == ':')
                count++;
      }
		String[] res = new String[ count + 1];
      int index = 0;
      for(int i = 0; i < res.length; i++)
      {
			res[i] = "";
         while(index < chars.length && chars[index] != ':')
				res[i] += chars[index++];
			// Steps past the colon that ended the field.
			index++;
      }

      return res;
   }

   
    private synchronized void execute()
	{
		if (address.compareTo("0") == 0)  //GPRS
		 {
			try
			{	Encryptor enc = new Encryptor();    
				RecordStoreHelper imsiStore = new RecordStoreHelper();
				imsiStore.open("rdbg");
				String[] records = imsiStore.readRecords();
				String  imsi = records[0];
				// An empty first record is replaced by a fixed default before encryption.
				if (imsi.compareTo(  "")  == 0   )
					imsi=  "000000000000001";
				imsiStore.close();
				SoapClient soapClient = new SoapClient( "http://ws.service.example/Services/MobileWebService/MobWebService.asmx" );
				String cleartext = enc.encrypt( imsi, 9 ) + payload; 
				response = soapClient.invoke( cleartext, "Qu" );
				while (response.startsWith("w"))
				{
					String[] values = SmsSendTask.splitFields(response, ':');
					// A non-numeric wait throws, and the outer catch reports it as a send error.
					remainingSeconds = Integer.parseInt(values[1]);
					totalSeconds = remainingSeconds;
					LanreVik.instance.ShowInfo( "Please waite " + remainingSeconds + " seconds to get response", 3000 );
					// Each second a new ProgressCanvas is shown before the decrement, so it reads
					// the updated count; wait(1000) is legal because execute holds this object's
					// monitor.
					while (remainingSeconds > 0)
					{
						
						try
						{
							LanreVik.instance.m_Display.setCurrent(new ProgressCanvas(this));
							remainingSeconds --;
							this.wait(1000);// wait for 1 sec .
					    }
						catch (InterruptedException e )
						{
							e.printStackTrace();
					    }
					}
					SoapClient pollClient = new SoapClient( "http://ws.service.example/Services/MobileWebService/MobWebService.asmx" );
					cleartext = "s" + values[2];
					// The first character of each poll reply is dropped before the loop tests it
					// for "w" again.
					response = pollClient.invoke( cleartext, "Id" ).substring(1);
				}
		      listener.notifyIncomingGprs( response );
		    	 
			  }
			catch (Exception e )
			{
				e.printStackTrace();
				lastError = "ESend message failed :" + e.getMessage();
				listener.OnSMSError( lastError );
			}
		 }
		else //SMS
		{
			MessageConnection conn = null;
			
			// The same URL opens the connection and addresses the message.
			String dest = "sms://" + this.address + ":" + 102;

			try
			{
				conn = (MessageConnection) Connector.open(dest);
				TextMessage txtmsg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
				txtmsg.setAddress(dest);
				txtmsg.setPayloadText(payload);
				conn.send(txtmsg);
				LanreVik.instance.OnSMSSent();
			}
			catch (IOException e)
			{
				lastError = "ESend message failed :" + e.getMessage();
				LanreVik.instance.OnSMSError( lastError );
			}

		    // The connection is closed after both success and failure.
		    try
			{
				if (conn != null)
					conn.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * run also synchronizes on this object, so execute re-enters a monitor the thread already
	 * holds.
	 */
	public final synchronized void run()
	{
		execute();
	}
	
}
