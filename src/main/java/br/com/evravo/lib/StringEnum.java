package br.com.evravo.lib;

/**
 * Exemplo1: Valendo
 * 
 * 	public enum SimNao implements StringEnum {
 * 		Nao("0"), Sim("1");
 * 
 * 		private String value;
 * 
 * 		private SimNao(final String value) {
 * 			this.value = value;
 * 		}
 * 
 * 		public String getValue() {
 * 			return this.value;
 * 		}
 * 	}
 * 
 *
 * Exemplo2: Ideal para Anotações Java
 * 
 * 	public @interface TesteAnnotation {
 * 		SimNao valid() default SimNao.Nao;
 * 	}
 * 
 *  @TesteAnnotation(valid = SimNao.Sim)
 * 	public class Teste {
 * 	}
 * 	
 * 	TesteAnnotation anot = Teste.class.getAnnotation(TesteAnnotation.class);
 * 	System.out.println(anot.valid().getValue());
 * 
 * 
 */
public interface StringEnum {
	/**
	 * Returns the stored code of a constant, for example "0" for Nao in the example above.
	 */
	public String getValue();
}
