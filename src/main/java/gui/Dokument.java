package gui;

/**
 * Dokument z tytułem i treścią; oba mogą być puste lub null i są przechowywane tak, jak podano.
 */
public class Dokument {
	//Pola dokumentu
	private String tytul;
	private String tresc;

	//Konstruktor
	public Dokument(String tytul, String tresc) {
		this.tytul = tytul;
		this.tresc = tresc;
	}

	public String getTytul() {
		return tytul;
	}

	public void setTytul(String tytul) {
		this.tytul = tytul;
	}

	public String getTresc() {
		return tresc;
	}

	public void setTresc(String tresc) {
		this.tresc = tresc;
	}
}
