/*
 * Fills a list with four sample documents and shows the Ramka window over it; the window then adds
 * to, removes from and reloads that same list.
 */
package gui;

import java.util.ArrayList;

public class Runner {
	public static void main(String[] args) {
		ArrayList lista = new ArrayList<Dokument>();
		Dokument dokument1 = new Dokument("tytul1","tresc100");
		Dokument dokument2 = new Dokument("tytul2","tresc200");
		Dokument dokument3 = new Dokument("tytul3","tresc300");
		Dokument dokument4 = new Dokument("tytul4","tresc400");
		lista.add(dokument1);
		lista.add(dokument2);
		lista.add(dokument3);
		lista.add(dokument4);
		
		Ramka mojaRamka = new Ramka(lista);
		// Called only after the constructor has built one row per document and packed the frame to
		// fit them.
		mojaRamka.setVisible(true);
	}
}
