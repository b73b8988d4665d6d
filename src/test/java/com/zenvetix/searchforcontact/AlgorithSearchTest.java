/*
 * Pins the scores and match results of AlgorithSearch's two static methods on upper-case inputs.
 */
package com.zenvetix.searchforcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.searchforcontacts.search.AlgorithSearch;

import org.junit.Test;

public class AlgorithSearchTest {

	@Test
	public void searchPrioricityScoresByTheRules() {
		assertEquals(50, AlgorithSearch.searchPrioricity("ANA LOPEZ", "A L"));
		assertEquals(30, AlgorithSearch.searchPrioricity("LOPEZ ANA", "A L"));
		assertEquals(20, AlgorithSearch.searchPrioricity("ANA LOPEZ", "ANA"));
		assertEquals(10, AlgorithSearch.searchPrioricity("ANA LOPEZ", "NA"));
		assertEquals(0, AlgorithSearch.searchPrioricity("ANA LOPEZ", "A X"));
	}

	@Test
	public void searchItemNeedsEveryTermOnADifferentWord() {
		// "L" fits LOPEZ and "NA" fits ANA, one word each, so this is true; in "AN NA" both terms
		// fit only ANA, and in "L OPE" both fit only LOPEZ, so those give false.
		assertTrue(AlgorithSearch.searchItem("ANA LOPEZ", "L NA"));
		assertFalse(AlgorithSearch.searchItem("ANA LOPEZ", "AN NA"));
		assertFalse(AlgorithSearch.searchItem("ANA LOPEZ", "L OPE"));
	}
}
