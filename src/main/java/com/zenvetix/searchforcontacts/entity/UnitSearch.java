/*
 * The term is fixed at construction and has no setter; only the estado flag changes, so callers
 * mark a term as taken by flipping it.
 */
package com.zenvetix.searchforcontacts.entity;

/**
 * One search term and whether it is still free to match a word.
 */
public class UnitSearch {
	private String nombre;
	private boolean estado;

	public UnitSearch(String nombre, boolean estado) {
		this.nombre = nombre;
		this.estado = estado;
	}

	public String getNombre() {
		return nombre;
	}

	public boolean isEstado() {
		return estado;
	}

	public void setEstado(boolean estado) {
		this.estado = estado;
	}
}
