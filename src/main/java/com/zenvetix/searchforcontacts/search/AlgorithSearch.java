/*
 * Matches a contact name against a space-separated query word by word and scores matches. Each
 * query word is wrapped in a UnitSearch whose flag is cleared once matched, so it counts once; a
 * one-letter word matches by first character, longer ones by substring here or by prefix in
 * searchPrioricity, all case-sensitive.
 */
package com.zenvetix.searchforcontacts.search;

import com.zenvetix.searchforcontacts.entity.UnitSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlgorithSearch {
	
	public static boolean searchItem(String name, String search) {
		List<UnitSearch> values = new ArrayList<UnitSearch>();
		List<String> names = Arrays.asList(name.split(" "));
		for (String value : search.split(" ")) {
			values.add(new UnitSearch(value, true));
		}
		int countWord=0;
		// Each name word consumes at most one query word: name "Ann" with query "A An" matches
		// only "A", so the result is false.
		for (String item: names) {
			for (UnitSearch value: values) {
				if (value.isEstado()) {
					if (value.getNombre().length()==1 && item.length()>0) {
						if (value.getNombre().charAt(0)==item.charAt(0)) {
							countWord++;
							value.setEstado(false);
							break;
						}
					}else {
						if (item.contains(value.getNombre())) {
							countWord++;
							value.setEstado(false);
							break;
						}
					}
				}
			}
		}
		if (countWord<values.size()) return false;
		else return true;
	}
	
	
	public static int searchPrioricity(String name, String search) {
		List<UnitSearch> values = new ArrayList<UnitSearch>();
		List<String> names = Arrays.asList(name.split(" "));
		for (String value : search.split(" ")) {
			values.add(new UnitSearch(value, true));
		}
		int countWord=0, result=0;
		// Scores +10 for equal word counts, +10 per matched query word and +10 more when it sits
		// at its name word's index: "John Smith" with "J Smi" gives 10+20+20=50.
		if (names.size()==values.size()) result+=10;
		for (int indexName=0; indexName<names.size(); indexName++) {
			for (int indexSearch = 0; indexSearch<values.size(); indexSearch++) {
				if (values.get(indexSearch).isEstado()) {
					if (values.get(indexSearch).getNombre().length()==1 && names.get(indexName).length()>0) {
						if (values.get(indexSearch).getNombre().charAt(0)==names.get(indexName).charAt(0)) {
							countWord++;
							result+=10;
							if (indexName==indexSearch) result+=10;
							values.get(indexSearch).setEstado(false);
							break;
						}
					}else if (names.get(indexName).startsWith(values.get(indexSearch).getNombre())) {
						countWord++;
						result+=10;
						if (indexName==indexSearch) result+=10;
						values.get(indexSearch).setEstado(false);
						break;
					}
				}
			}
		}
		// An unmatched query word drops the score unless the whole name contains the whole query:
		// "Ann Lee" with "n L" scores 30, then is reset to 10.
		if (countWord<values.size()) {
			if (name.contains(search)) result=10;
			else return 0;
		}
		return result;
	}
}
