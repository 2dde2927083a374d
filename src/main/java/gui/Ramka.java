package gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Main window that edits the given list of documents in place: one row per document and a final
 * row with the Dodaj, Wczytaj and Zapisz buttons.
 */
public class Ramka extends JFrame implements ActionListener {	//Odziedziczenie po klasie JFrame i interfejsie ActionListener
	//Definicja ArrayList Dokument
	public ArrayList<Dokument> dokumenty;

	//Definicja panelu
	public JPanel mojPanel;
	
	//Definicja przycisków, pól tekstowych itd.
		//Pola tekstowe:
	public ArrayList<JTextField> poleTekstoweTytuly;
	public ArrayList<JTextField> poleTekstoweTresci;
		//Przyciski:
	public ArrayList<JButton> przyciski;
	public JButton przyciskDodaj;
	public ArrayList<JButton> przyciskiZmien;
	public JButton przyciskZmien;
	public JButton przycisk;
	public JButton przyciskOdczyt;
	public JButton przyciskZapis;

	//Konstruktor
	public Ramka(ArrayList<Dokument> lista) {		//Konstruktor przyjmuje jako parametr obiekt "lista" klasy ArrayList
		dokumenty = lista;		//Przypisuje obiekt "lista" do pola "dokumenty"
		mojPanel = new JPanel();
		this.add(mojPanel);		//Dodaje panel
		wypelnijPanel();
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);	//Zamyka aplikację po zamknięciu okna
	}
	/**
	 * Rebuilds the whole panel from dokumenty, so the fields always show the list's current
	 * contents.
	 */
	private void wypelnijPanel() {
		mojPanel.removeAll();
		//Tworzenie panelu
		GridLayout grid = new GridLayout(dokumenty.size()+1,4);		//Layout w którym wierszy (dokumenty.size()+1) i kolumn 4
		mojPanel.setLayout(grid);		//Dodanie gridu do panelu
		poleTekstoweTytuly = new ArrayList<JTextField>(); 	//Stworzenie listy dla pól tekstowych z tytułami
		poleTekstoweTresci = new ArrayList<JTextField>();	//Stworzenie listy dla pól tekstowych z treściami
		przyciski = new ArrayList<JButton>();				//Stworzenie listy dla przycisków Usuń
		przyciskiZmien = new ArrayList<JButton>();			//Stworzenie listy dla przycisków Zmień
			
		//Uzupełnianie panelu elementami
		for(int i=0; i<dokumenty.size(); i++) {	//Tworzy liczbę rzędów odpowiadającą liczbie elementów
				// Tytuł
			JTextField tytul = new JTextField(); 	//Tworzenie pola tekstowego z tytułem na każdą iterację
			mojPanel.add(tytul);					//Dodanie pola tekstowego do panelu
			tytul.setText(dokumenty.get(i).getTytul());	//Wpisanie tytułu z klasy Dokument w polu tekstowym
			poleTekstoweTytuly.add(tytul);			//Dodanie do listy "poleTekstoweTytuly"
				// Treść
			JTextField tresc = new JTextField();    //Tworzenie pola tekstowego z treścią na każdą iterację
			mojPanel.add(tresc);                    //Dodanie pola tekstowego do panelu
			tresc.setText(dokumenty.get(i).getTresc());    //Wpisanie treści z klasy Dokument w polu tekstowym
			poleTekstoweTresci.add(tresc);            //Dodanie do listy "poleTekstoweTresci"
				// Usun
			przycisk = new JButton();				//Tworzenie przycisku Usuń (w każdej iteracji 3 miejsce w wierszu)
			mojPanel.add(przycisk);					//Dodanie przycisku na panel
			// Buttons are added in document order, so a button's index in this list equals its
			// document's index. actionPerformed relies on this.
			przyciski.add(przycisk);				//Dodanie przycisku do listy przycisków
			przycisk.setText("Usuń");				//Wpisanie napisu
			przycisk.addActionListener(this);		//"Wciśnięcie guzika" - aktywacja z konstruktora metody (public void actionPerformed(ActionEvent e))		
				// Zmien
			przyciskZmien = new JButton();			//Tworzenie przycisku Zmień (w każdej iteracji 4 miejsce w wierszu)
			mojPanel.add(przyciskZmien);            //Dodanie przycisku na panel
			przyciskiZmien.add(przyciskZmien);                //Dodanie przycisku do listy przycisków
			przyciskZmien.setText("Zmień");            //Wpisanie napisu
			//Brak przyspisania ActionListener'a nie będzie żadnej akcji
			przyciskZmien.addActionListener(this);		//"Wciśnięcie guzika" - aktywacja z konstruktora metody (public void actionPerformed(ActionEvent e))		
		}
									
		//Tworzenie ostatniego wiersza z przyciskami
				// Przycisk Dodaj
		przyciskDodaj = new JButton();   //Tworzenie przycisku Dodaj
		mojPanel.add(przyciskDodaj);          //Dodanie przycisku na panel
		przyciskDodaj.setText("Dodaj");          //Wpisanie napisu
		przyciskDodaj.addActionListener(this);   //"Wciśnięcie guzika" - aktywacja z konstruktora metody (public void actionPerformed(ActionEvent e))
				//Przycisk Wczytaj
		przyciskOdczyt = new JButton();  //Tworzenie przycisku Wczytaj
		mojPanel.add(przyciskOdczyt);         //Dodanie przycisku na panel
		przyciskOdczyt.setText("Wczytaj");         //Wpisanie napisu
		przyciskOdczyt.addActionListener(this);  //"Wciśnięcie guzika" - aktywacja z konstruktora metody (public void actionPerformed(ActionEvent e))
				//Przycisk Zapisz
		przyciskZapis = new JButton();  //Tworzenie przycisku Zapisz
		mojPanel.add(przyciskZapis);         //Dodanie przycisku na panel
		przyciskZapis.setText("Zapisz");         //Wpisanie napisu
		przyciskZapis.addActionListener(this);  //"Wciśnięcie guzika" - aktywacja z konstruktora metody (public void actionPerformed(ActionEvent e))

		//Metoda pack()
		this.pack();
	}

	/**
	 * Every click rebuilds the panel afterwards, so the list and its row buttons stay in step.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {	
		Object zrodlo = e.getSource();				//Źródło - obiekt który wywołał daną instancję public void actionPerformed(ActionEvent e)
		if(zrodlo instanceof JButton) {				//Wykonanie akcji dla zdarzeń wywołanych przez przyciski (JButton)
			JButton btn = (JButton) zrodlo;			//Tworzenie zmiennej typu JButton
			String nazwaPrzycisku = btn.getText();
			// Actions are chosen by button text, so these literals must match the labels set in
			// wypelnijPanel.
			if(nazwaPrzycisku == "Dodaj") {
				//Input Dialog do okna aby dodac dokument od uzytkownika
				String tytul = JOptionPane.showInputDialog(null, "Nazwa dokumentu", "Nowy dokument", JOptionPane.WARNING_MESSAGE);
				String tresc = JOptionPane.showInputDialog(null, "Treść dokumentu", "Nowy dokument", JOptionPane.WARNING_MESSAGE);
				// Either value is enough; the other may be empty or null (a cancelled dialog) and
				// is stored as is.
				if((tytul != null && !tytul.isEmpty()) || (tresc != null && !tresc.isEmpty())) {        //Dodace dokumentu jezeli jakas tresc podana
					Dokument nowyDokument = new Dokument(tytul, tresc);
					dokumenty.add(nowyDokument);
				}
			}
			else if(nazwaPrzycisku == "Usuń") {
				// Row buttons are recreated on each rebuild, so only the current set can match
				// here.
				int indeks = przyciski.indexOf(zrodlo);	//Zdobycie indeksu przycisku wywołującego akcję
				//Usunięcie dokumentu
				if(indeks>=0 && indeks<dokumenty.size()) {	//Upewnienie się że indeks mieści się w rozmiarze listy dokumentów
					dokumenty.remove(indeks);	//Usuwa dokument o podanym indeksie
				}
			}
			else if(nazwaPrzycisku == "Zmień") {
				//Input Dialog do okna aby zmienic dokument
				String tytul = JOptionPane.showInputDialog(null, "Nazwa dokumentu", "Zmień dokument", JOptionPane.WARNING_MESSAGE);
				String tresc = JOptionPane.showInputDialog(null, "Treść dokumentu", "Zmień dokument", JOptionPane.WARNING_MESSAGE);
				if((tytul != null && !tytul.isEmpty()) || (tresc != null && !tresc.isEmpty())) {        //Zmienic dokumentu jezeli jakas tresc podana
					// Both setters run even when only one value was given, replacing the other
					// too.
					int indeks = przyciskiZmien.indexOf(zrodlo);
					dokumenty.get(indeks).setTytul(tytul);
					dokumenty.get(indeks).setTresc(tresc);
				}
			}
			else if(nazwaPrzycisku == "Wczytaj") {
				try {
					// An IOException is only printed; the panel is still rebuilt from whatever the
					// list holds.
					load(dokumenty);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			else if(nazwaPrzycisku == "Zapisz") {
				try {
					save(dokumenty);
				} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, "Nie zapisano dokumentów: " + e1.getMessage(), "Zapisz", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		wypelnijPanel();
	}

	//Metody zapisu i odczytu z documentu
	private static void save(ArrayList<Dokument> lista) throws IOException {
		// Zapisywanie obiektów do pliku
		File file = new File("dokumenty.txt");
		// Overwrites dokumenty.txt in the working directory. Each document takes three lines: the
		// marker Dokument, the title and the content.
		FileWriter fwriter = new FileWriter(file);
		BufferedWriter bwriter = new BufferedWriter(fwriter);
		for(int i=0;i<lista.size();i++) {
			bwriter.write("Dokument\n");
			// A null title or content (a cancelled dialog) is written as an empty line.
			bwriter.write(Objects.toString(lista.get(i).getTytul(), "")+"\n");
			bwriter.write(Objects.toString(lista.get(i).getTresc(), "")+"\n");
		}
		//Zamknięcie obiektu BufferedWriter
		bwriter.close();
		System.out.println("Documents have been saved to the file");
	}

	private static void load(ArrayList<Dokument> lista) throws IOException {
		// Wczytywanie obiektów z pliku
		File file = new File("dokumenty.txt");
		// The file is opened before the list is cleared, so a missing file throws here and leaves
		// the list unchanged.
		FileReader freader = new FileReader(file);
		BufferedReader breader = new BufferedReader(freader);
		//Czysczenie obecnej listy dokumentów
		lista.clear();

		//Przetwarzanie pliku linia po linii
		String line;
		// Lines other than the marker are skipped, which keeps reading aligned to the next record.
		while ((line = breader.readLine()) != null) {
			//Sprawdzanie czy linia na której jesteśmy zaczyna nowy dokument
			if (line.equals("Dokument")) {
				// Odczyt danych obiektu Dokument
				String tytul = breader.readLine();
				// At the end of the file either value can be null; it is stored as read.
				String tresc = breader.readLine();

				// Utworzenie obiektu Dokument i dodanie do listy dokumentów
				Dokument mojDokumentTekstowy = new Dokument(tytul, tresc);
				lista.add(mojDokumentTekstowy);
			}
		}
		//Zamknięcie obiektu BufferedReader
		breader.close();
		System.out.println("Documents have been loaded from the file");
	}
}
