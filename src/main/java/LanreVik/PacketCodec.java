/*
 * Builds and reads framed byte packets and renders bytes as hex text. The public buildPacket
 * advances a class-wide sequence counter and hands off to the private builder. The builder lays
 * out a frame of payload length plus 10 bytes: a 0x11 start byte, version and destination packed
 * into one byte, sequence, flags, protocol, command, a constant 1, the payload length, the
 * payload, an XOR checksum and a 0x55 end byte. The get methods read single bytes back from a
 * received buffer.
 */
package LanreVik;

public final class PacketCodec
{
   public static byte lastAccountType = 0;

	private static byte sequence = 0;
   
   public static String toHex( byte[] data )
   {
      char[] dig = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
      char[] text = new char[data.length << 1];
      int c = 0;
      for( int i = 0; i < data.length; i++ )
      {
         c = data[i];
         // Masking with 0xf keeps sign-extended negative bytes inside the digit table; byte -1
         // gives (c >> 4) & 0xf = 15 and c & 0xf = 15, so "FF".
         text[i << 1] = dig[(c >> 4) & 0xf];
         text[(i << 1) + 1] = dig[c & 0xf];
      }
      
      return new String( text );
   }
	
	
   public static byte[] buildPacket( byte source, byte sendCommand, byte dest, byte[] payload )
   {
      // Payloads of 134 bytes or more return null before the sequence counter moves.
      if( payload.length >= 134 )
         return null;

		// 0x11 <DEST> <SEQ> 1 1 <CMD> 1 <LEN> <DATA> <SUM> 0x55
		sequence = sequence < 255 ? ++sequence : 0;
		return PacketCodec.buildPacket( 0, sequence, source, dest, 1, 1, sendCommand, payload );

   }
	
	private static byte[] buildPacket( int version, byte sequence, byte source, byte destination, int flags, int protocol, byte command, byte[] data )
   {   
      int length = data.length;
      
      if( length > 134 )
         return( null );
      
		byte checksum;
      int i = 0;
      int c = 0;
      
      byte[] buf = new byte[length + 10];
		
		buf[0] = 0x11;			
		// Version fills the high nibble and destination the low one; version 0 with destination 3
		// gives 0x03.
		byte versionBits = (byte) (version << 4);
		buf[1] = (byte) (versionBits | destination);
		buf[2] = sequence;
		buf[3] = (byte) flags;
		buf[4] = (byte) protocol;
		buf[5] = command;
		buf[6] = 1;
		buf[7] = (byte) length;
		
		for( i = 0; i < length; i++ )
      {
         c = data[i];
         buf[i + 8] = (byte) c;
      }
		
		// The end byte is written before the checksum loop because it takes part in the XOR; only
		// the checksum slot at length - 2 is skipped. An empty payload gives a 10-byte frame with
		// the checksum at 8 and the end byte at 9.
		buf[buf.length - 1] = 0x55;
		
		checksum = 0;
      for( i = 0, c = buf.length; i < c; i++ )
      {
         if( i != c - 2 )
				checksum ^= buf[i];
      }
		
		buf[buf.length - 2] = checksum;
		
      return buf;
   }
	
	public static byte getCommand( byte[] buffer )
   {
		return buffer[4];
   }
	
	
	public static byte getSource( byte[] buffer )
   {
		return buffer[3];
   }
	
	public static byte getDestination( byte[] buffer )
   {
		return buffer[2];
   }	
	
	public static String getPayloadText( byte[] buffer )
   {
      int dataLength = buffer[7] & 0xFF;
      char[] chars = new char[dataLength];
      
      for( int i = 0; i < dataLength; i++ )
         chars[i] = (char) buffer[i + 8];
      
		return new String( chars );
   }

	
	public static byte getType( byte[] buffer )
   {
		// Ten bytes is the size of a frame with an empty payload, so shorter buffers yield 0
		// instead of an index error.
		if( buffer.length >= 10 )
		{
			return buffer[5];
		}
		else
		{
			return 0;
		}
   }
	
	
	
}
