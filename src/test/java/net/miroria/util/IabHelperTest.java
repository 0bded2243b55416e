/*
 * Checks that each response text pairs the code with its store meaning, and that unknown codes,
 * negatives included, read as unknown.
 */
package net.miroria.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IabHelperTest {
	@Test
	public void responseTextsNameTheStoreCodesAndUnknownOnes() {
		assertEquals("0:OK", IabHelper.getResponseDesc(0));
		assertEquals("8:Item not owned", IabHelper.getResponseDesc(8));
		assertEquals("9:Unknown response code", IabHelper.getResponseDesc(9));
		assertEquals("-1:Unknown response code", IabHelper.getResponseDesc(-1));
	}
}
