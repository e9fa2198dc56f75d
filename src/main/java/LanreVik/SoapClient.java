package LanreVik;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts one SOAP 1.1 request per invoke() and returns the unwrapped, percent-decoded result text.
 */
public final class SoapClient {

	/** url of the soap service */
	private String url;

	/** soap action header */
	private String soapAction;

	private HttpConnection connection;

	private OutputStream outputStream;

	private InputStream inputStream;

	private boolean inProgress = false;

	private String response;

	/** construct the SoapClient using the service url. */
	public SoapClient(String url) {
		this.url = url;
	}

	/**
	 * send an soap1.1 httprequest
	 * 
	 * @param query :
	 *            query string to pass to the soap service
	 * @param operationPart :
	 *            part of the operation name between "RetRow" and "eryPmb"
	 * @return a String containing the response. format of response is dependent on the call
	 */
	public final String invoke(String query , String operationPart) {
		try {
		soapAction = "http://www.mobilebank.example/RetRow"+operationPart+"eryPmb";
		// get serialization buffer
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + "<RetRow"+operationPart+"eryPmb xmlns=\"http://www.mobilebank.example/literalTypes\">"
                + "<Qstr>" + urlEncode(query) + "</Qstr>" + "</RetRow"+operationPart+"eryPmb>"
                + "</soap:Body>" + "</soap:Envelope>");
			// Content-Length also counts the trailing CR LF.
			bos.write(buffer.toString().getBytes());
			bos.write('\r');
			bos.write('\n');

			byte[] data = bos.toByteArray();
			// get an output stream to send the data from
			this.response = null;
			this.inProgress = true;
			connection = (HttpConnection) Connector.open(this.url, Connector.WRITE, false);
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setRequestProperty("Content-Type",
					"text/xml; charset=utf-8");
			connection.setRequestProperty("Content-Length",
					(new StringBuffer()).append("").append(data.length)
							.toString());
			connection.setRequestMethod(HttpConnection.POST);
			outputStream = connection.openOutputStream();

            outputStream.write(data, 0, data.length);
            outputStream.close();

			inputStream = connection.openInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			int bytesRead;

            while ((bytesRead = inputStream.read(chunk, 0, 1024)) != -1)
                baos.write(chunk, 0, bytesRead);

			data = baos.toByteArray();
			this.response = new String(data);
			if(this.response.length() > 22){
			// The fixed 22 matches the opening tag only when operationPart is two characters, since the
			// tag is 20 + operationPart.length() chars.
			int start = this.response.indexOf("<RetRow"+operationPart+"eryPmbResult>",0)+22;
			int end =	this.response.indexOf("</RetRow"+operationPart+"eryPmbResult>",start); 
			this.response = this.response.substring(start,end);
			}else this.response = "YERROR\\ECache Access Denied.\\ESorry, you are not currently allowed to request www.mobilebank.example from this cache until you have authenticated yourself.";
			inputStream.close();
			inputStream = new ByteArrayInputStream(data);

			if (!inProgress)
				throw new InterruptedIOException();
			inProgress = false;

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Throwable e) {
				}
				inputStream = null;
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (Throwable e) {
				}
				connection = null;
			}

			// Reverses urlEncode's codes. %25 is decoded after all but %40, so "%2520" ends as
			// "%20", not a space.
			String response2 = this.response;
			response2 = replaceAll(response2,"%20"," ");
			response2 = replaceAll(response2,"%2B","+");
			response2 = replaceAll(response2,"%22","\"");
			response2 = replaceAll(response2,"%3C","<");
			response2 = replaceAll(response2,"%3E",">");
			response2 = replaceAll(response2,"%3F","?");
			response2 = replaceAll(response2,"%26","&");
			response2 = replaceAll(response2,"%23","#");
			response2 = replaceAll(response2,"%2A","*");
			response2 = replaceAll(response2,"%28","(");
			response2 = replaceAll(response2,"%29",")");
			response2 = replaceAll(response2,"%24","$");
			response2 = replaceAll(response2,"%21","!");
			response2 = replaceAll(response2,"%2C",",");
			response2 = replaceAll(response2,"%27","'");
			response2 = replaceAll(response2,"%5B","[");
			response2 = replaceAll(response2,"%5D","]");
			response2 = replaceAll(response2,"%5C","\\");
			response2 = replaceAll(response2,"%5E","^");
			response2 = replaceAll(response2,"%7C","|");
			response2 = replaceAll(response2,"%3D","=");
			response2 = replaceAll(response2,"%2F","/");
			response2 = replaceAll(response2,"%3A",":");
			response2 = replaceAll(response2,"%3B",";");
			response2 = replaceAll(response2,"%2E",".");
			response2 = replaceAll(response2,"%25","%");
			response2 = replaceAll(response2,"%40","@");
			return response2;
		} catch (Throwable t) {
			// Rethrows checked exceptions too, without invoke declaring them.
			throw sneakyThrow(t);
		}
	}

    /**
     * Encodes only the characters listed; everything else, including non-ASCII, passes through
     * unchanged.
     */
    private static String urlEncode(String s) {
        char [] tab = s.toCharArray();
        s="";
        for(int i=0;i<tab.length;i++){
            if (tab[i]==' ') s += "%20" ;
            else if (tab[i]=='+') s += "%2B" ;
            else if (tab[i]=='"') s += "%22" ;
            else if (tab[i]=='<') s += "%3C" ;
            else if (tab[i]=='>') s += "%3E" ;
            else if (tab[i]=='?') s += "%3F" ;
            else if (tab[i]=='&') s += "%26" ;
            else if (tab[i]=='#') s += "%23" ;
            else if (tab[i]=='%') s += "%25" ;
            else if (tab[i]=='*') s += "%2A" ;
            else if (tab[i]=='!') s += "%21" ;
            else if (tab[i]==',') s += "%2C" ;
            else if (tab[i]=='\'') s += "%27" ;
            else if (tab[i]=='[') s += "%5B" ;
            else if (tab[i]==']') s += "%5D" ;
            else if (tab[i]=='$') s += "%24" ;
            else if (tab[i]=='^') s += "%5E" ;
            else if (tab[i]=='(') s += "%28" ;
            else if (tab[i]==')') s += "%29" ;
            else if (tab[i]=='\\') s += "%5C" ;
            else if (tab[i]=='|') s += "%7C" ;
            else if (tab[i]=='=') s += "%3D" ;
            else if (tab[i]=='/') s += "%2F" ;
            else if (tab[i]==':') s += "%3A" ;
            else if (tab[i]==';') s += "%3B" ;
            else if (tab[i]=='.') s += "%2E" ;
            else if (tab[i]=='@') s += "%40" ;
            else s += new String (new char [] {tab[i]});
        }
        return s;
   }
	/**
	 * The pattern must be non-empty. An empty one never advances and the loop does not end.
	 */
	private static String replaceAll(String source, String pattern, String replacement) {
		// Create a new string buffer
		StringBuffer sb = new StringBuffer();
		// get the index of the string to replace
		int idx = source.indexOf(pattern);
		int sidx = 0;
		// length of the pattern to replace
		int pl = pattern.length();
		while (idx != -1) {
			// Example: ("a%20b%20", "%20", " ") gives "a b ".
			sb.append(source.substring(sidx, idx)).append(replacement);
			sidx = idx + pl;
			idx = source.indexOf(pattern, sidx);
		}
		sb.append(source.substring(sidx, source.length()));
		// return the result
		return sb.toString();
	}

	/** rethrows any throwable unchanged without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
