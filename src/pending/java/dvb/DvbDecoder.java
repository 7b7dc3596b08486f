/*
 * Decodes subtitle samples by feeding them to one DvbSubtitleParser and wrapping its output in a
 * DvbSubtitleResult.
 */
package dvb;

import B6.f_2;
import B6.g_2;

import O6.A_2;

import java.util.List;

public final class DvbDecoder extends f_2 {

    	private final DvbSubtitleParser parser;
    
    	public DvbDecoder(List<byte[]> initializationData) {
        		super("DvbDecoder");
        		// Only the first entry is used; an empty list throws here.
        		byte[] initializationBytes = initializationData.get(0);
        		A_2 data = new A_2(initializationBytes);
        		int firstStageId = data.J();
        		int secondStageId = data.J();
        		parser = new DvbSubtitleParser(firstStageId, secondStageId);
        	}
    
    	@Override
    	protected g_2 z(
    		byte[] data, int length, boolean reset) {
        		if (reset) {
            		// The reset flag clears parser state before this sample is decoded.
            		parser.reset();
            	}
        		return new DvbSubtitleResult(parser.decode(data, length));
        	}
    
    }
