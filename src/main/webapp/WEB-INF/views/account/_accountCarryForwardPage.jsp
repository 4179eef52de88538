<%@ page contentType="text/html; charset=UTF-8" %>
<h3>Carry forward</h3>
<form action="${pageContext.request.contextPath}/ajaxaccount/doSocietyAccountCarryForwad.htm" onsubmit="return confirm('Carry the balances forward?') && saveSetting(this);">
	<input type="hidden" name="fromFiscalYear" value="${currentFiscalYear}" />
	Carry the closing balances of ${currentFiscalYear}-${currentFiscalYear + 1} forward as the openings of the next year.
	<button type="submit">Carry forward</button>
</form>
