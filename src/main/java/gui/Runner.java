package gui;

import java.util.ArrayList;

public class Runner {
	public static void main(String[] args) {
		// The list is raw-typed, but only Dokument objects go into it, as Ramka expects.
		ArrayList lista = new ArrayList<Dokument>();
		Dokument dokumnet1 = new Dokument("tytul1","tresc100");
		Dokument dokumnet2 = new Dokument("tytul2","tresc200");
		Dokument dokumnet3 = new Dokument("tytul3","tresc300");
		Dokument dokumnet4 = new Dokument("tytul4","tresc400");
		lista.add(dokumnet1);
		lista.add(dokumnet2);
		lista.add(dokumnet3);
		lista.add(dokumnet4);
		
		// The constructor has already laid out and packed the window, so it is ready to show.
		Ramka mojaRamka = new Ramka(lista);
		mojaRamka.setVisible(true);
	}
}
