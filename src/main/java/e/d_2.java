package e;

public class d_2 implements i_2 {

	public final e_2 b;
	public final g.a.a.c.f_2 a;

	/**
	 * Neither argument is checked here, and a null parent fails only when a is called.
	 */
	public d_2(final e_2 parent, final g.a.a.c.f_2 upstream) {
		this.b = parent;
		this.a = upstream;
	}

	// Wraps the observer with the parent's scope before subscribing upstream.
	@Override
	public void a(g.a.a.c.j_2 observer) {
		try {
			this.a.e(new g_2(b.a, observer));
		} catch (NullPointerException e) {
			throw e;
		} catch (Throwable loggedException) {
			d.a.a.b.g.e_2.c0(loggedException);
			d.a.a.b.g.e_2.U(loggedException);
			final NullPointerException npe =
				new NullPointerException("Actually not, but can't throw other " +
											"exceptions due to RS");
			npe.initCause(loggedException);
			throw npe;
		}
	}
}
