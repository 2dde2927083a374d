/*
 * Drives the Ramka window end to end on the Swing event thread, with a helper thread answering its
 * modal dialogs. Each test starts from a four-document list and no dokumenty.txt, then checks both
 * the shared list and the rebuilt title fields after a button press. nacisnij must start the
 * answering thread before clicking, because the click blocks until every dialog it opens is
 * closed.
 */
package gui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Naciska prawdziwe przyciski Ramki i odpowiada na jej okna dialogowe z drugiego wątku.
 * Surefire uruchamia testy w target/, więc tam powstaje dokumenty.txt.
 */
public class RamkaTest {
	/**
	 * If an expected dialog never appears, czekajNaDialog polls forever; this limit is what ends
	 * such a test.
	 */
	@Rule
	public Timeout limit = Timeout.seconds(30);

	private final File plik = new File("dokumenty.txt");
	private ArrayList<Dokument> lista;
	private Ramka ramka;

	@Before
	public void setUp() throws Exception {
		// The file left by an earlier test would otherwise be read by the Odczyt tests, and
		// wczytajBezPlikuZostawiaListe relies on it being absent.
		plik.delete();
		lista = new ArrayList<Dokument>();
		for (int i = 1; i <= 4; i++) {
			// The contents are "tresc100" to "tresc400", so the assertions can tell each
			// document's title from its content.
			lista.add(new Dokument("tytul" + i, "tresc" + i + "00"));
		}
		// Frame creation and showing run on the event thread and finish before any test body
		// starts.
		SwingUtilities.invokeAndWait(() -> {
			ramka = new Ramka(lista);
			ramka.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception {
		// Every frame is disposed, including the one Runner.main opens in the start test.
		for (Frame okno : Frame.getFrames()) {
			SwingUtilities.invokeAndWait(okno::dispose);
		}
		plik.delete();
	}

	@Test
	public void startPokazujeWierszNaDokumentIWierszPrzyciskow() throws Exception {
		// The frame from setUp is closed so the only showing frame left is the one Runner.main
		// creates.
		ramka.dispose();
		SwingUtilities.invokeAndWait(() -> Runner.main(new String[0]));
		for (Frame okno : Frame.getFrames()) {
			if (okno.isShowing()) {
				ramka = (Ramka) okno;
			}
		}
		// sprawdz reads the lista field, so it must point at the new frame's list rather than the
		// setUp list.
		lista = ramka.dokumenty;
		sprawdz("tytul1", "tytul2", "tytul3", "tytul4");
		assertEquals("tresc400", ramka.poleTekstoweTresci.get(3).getText());
		List<Component> elementy = Arrays.asList(ramka.mojPanel.getComponents());
		// 19 components are expected: 16 precede the three action buttons, which occupy indices 16
		// to 18.
		assertEquals(19, elementy.size());
		assertEquals(Arrays.asList(ramka.przyciskDodaj, ramka.przyciskOdczyt, ramka.przyciskZapis), elementy.subList(16, 19));
	}

	@Test
	public void dodajDopisujeDokumentNaKoncu() throws Exception {
		nacisnij(ramka.przyciskDodaj, "nowy", "nowa tresc");
		sprawdz("tytul1", "tytul2", "tytul3", "tytul4", "nowy");
		assertEquals("nowa tresc", lista.get(4).getTresc());
	}

	@Test
	public void usunUsuwaDokumentZWiersza() throws Exception {
		nacisnij(ramka.przyciski.get(1));
		sprawdz("tytul1", "tytul3", "tytul4");
	}

	@Test
	public void zmienZastepujeTytulITrescWiersza() throws Exception {
		nacisnij(ramka.przyciskiZmien.get(2), "inny", "");
		sprawdz("tytul1", "tytul2", "inny", "tytul4");
		assertEquals("", lista.get(2).getTresc());
	}

	@Test
	public void dodajIZmienBezOdpowiedziNicNieZmieniaja() throws Exception {
		// An empty title for Dodaj and Cancel on both Zmien dialogs are each expected to leave the
		// list untouched.
		nacisnij(ramka.przyciskDodaj, "", "");
		nacisnij(ramka.przyciskiZmien.get(0), null, null);
		sprawdz("tytul1", "tytul2", "tytul3", "tytul4");
		assertEquals("tresc100", lista.get(0).getTresc());
	}

	@Test
	public void zapiszPiszeTrzyLinieNaDokument() throws Exception {
		nacisnij(ramka.przyciskDodaj, "nowy", null);
		nacisnij(ramka.przyciskZapis);
		List<String> linie = Files.readAllLines(plik.toPath());
		assertEquals(15, linie.size());
		assertEquals(Arrays.asList("Dokument", "tytul4", "tresc400", "Dokument", "nowy", ""), linie.subList(9, 15));
		// Nieudany zapis (dokumenty.txt jest katalogiem) pokazuje błąd; "" to OK w tym oknie.
		plik.delete();
		// An empty directory with the file's name makes the write fail; tearDown's delete still
		// removes it.
		plik.mkdir();
		nacisnij(ramka.przyciskZapis, "");
	}

	@Test
	public void wczytajZastepujeListePomijajacObceLinie() throws Exception {
		// The middle line does not start a record, so only two documents ("a"/"b" and "c"/"d") are
		// expected.
		Files.write(plik.toPath(), Arrays.asList("Dokument", "a", "b", "obca linia", "Dokument", "c", "d"));
		nacisnij(ramka.przyciskOdczyt);
		sprawdz("a", "c");
		assertEquals("d", lista.get(1).getTresc());
	}

	@Test
	public void wczytajBezPlikuZostawiaListe() throws Exception {
		nacisnij(ramka.przyciskOdczyt);
		sprawdz("tytul1", "tytul2", "tytul3", "tytul4");
	}

	/** Sprawdza tytuły na liście i w odbudowanych polach tekstowych. */
	private void sprawdz(String... tytuly) {
		List<String> naLiscie = new ArrayList<String>();
		List<String> wPolach = new ArrayList<String>();
		for (int i = 0; i < lista.size(); i++) {
			naLiscie.add(lista.get(i).getTytul());
		}
		for (JTextField pole : ramka.poleTekstoweTytuly) {
			wPolach.add(pole.getText());
		}
		assertEquals(Arrays.asList(tytuly), naLiscie);
		assertEquals(naLiscie, wPolach);
	}

	/** Naciska przycisk w wątku Swinga; drugi wątek wpisuje kolejne odpowiedzi, null to Cancel. */
	private void nacisnij(JButton przycisk, String... odpowiedzi) throws Exception {
		Thread odpowiadajacy = new Thread(() -> {
			try {
				for (String odpowiedz : odpowiedzi) {
					JDialog dialog = czekajNaDialog();
					SwingUtilities.invokeAndWait(() -> {
						List<JButton> przyciski = new ArrayList<JButton>();
						znajdz(dialog, przyciski, odpowiedz);
						// The buttons were collected in traversal order, so index 0 is OK and
						// index 1 is Cancel.
						przyciski.get(odpowiedz == null ? 1 : 0).doClick();
					});
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		odpowiadajacy.start();
		// doClick is run via invokeAndWait, so this call returns only after the handler and all
		// its dialogs finish; join then waits until every answer was given.
		SwingUtilities.invokeAndWait(przycisk::doClick);
		odpowiadajacy.join();
	}

	/** Czeka na widoczny dialog; odpowiedziany jest już ukryty, gdy invokeAndWait wraca. */
	private static JDialog czekajNaDialog() throws InterruptedException {
		while (true) {
			for (Window okno : Window.getWindows()) {
				if (okno instanceof JDialog && okno.isShowing()) {
					return (JDialog) okno;
				}
			}
			Thread.sleep(20);
		}
	}

	/** Wpisuje odpowiedź w pole dialogu i zbiera jego przyciski (OK, Cancel). */
	private static void znajdz(Container pojemnik, List<JButton> przyciski, String odpowiedz) {
		for (Component element : pojemnik.getComponents()) {
			// With a null answer the field keeps its text and is only searched further as a
			// container.
			if (element instanceof JTextField && odpowiedz != null) {
				((JTextField) element).setText(odpowiedz);
			} else if (element instanceof JButton) {
				przyciski.add((JButton) element);
			} else if (element instanceof Container) {
				znajdz((Container) element, przyciski, odpowiedz);
			}
		}
	}
}
