<%@ page contentType="text/html; charset=UTF-8" %>
<h3>Carry forward</h3>
<form action="${pageContext.request.contextPath}/ajaxaccount/doSocietyAccountCarryForwad.htm" onsubmit="return confirm('Carry the balances forward?') && saveSetting(this);">
	<input type="hidden" name="fromFiscalYear" value="${currentFiscalYear}" />
	Carry the closing balances of ${currentFiscalYear - 1}-${currentFiscalYear} forward as the openings of ${nextFiscalYear - 1}-${nextFiscalYear}${isCarriedForward ? ' (already carried forward)' : ''}.
	<button type="submit">Carry forward</button>
</form>
