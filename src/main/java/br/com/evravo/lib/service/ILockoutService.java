package br.com.evravo.lib.service;

/**
 * Tracks failed logins per login name. Unlock clears that login's counters.
 */
public interface ILockoutService {

	/**
	 * Desbloqueia de login e zera os contadores
	 */
	public void unlock(String login);

	/**
	 * Verifica se o login está bloqueado
	 * @param login
	 * @return
	 */
	public Boolean isLocked(String login);
	
	/**
	 * Registra falha de login
	 * @param login
	 */
	public void registerAuthFailure(String login);
	
	/**
	 * Registra sucesso de login
	 * @param login
	 */
	public void registerAuthSuccess(String login);
	
}
